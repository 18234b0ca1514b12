/*
 * Carries a user's session id, account id, email, country, city, user type, personal-data consent
 * flag, phone number, and avatar, both as text and as a decoded Bitmap. It is Parcelable so it can
 * be passed between Android components. The fields are protected, so subclasses read and write
 * them directly. The Parcel constructor must read the ten fields in the same order writeToParcel
 * writes them, and CREATOR builds through it.
 */
package ru.fenvotro.models.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {

	/**
	 * None of these string constants is referenced inside this class, and the Parcel format does
	 * not include them.
	 */
	public static final String COUNTRY_EXTRA = "country";
	public static final String CITY_EXTRA = "city";
	public static final String PHONE_NUMBER_EXTRA = "phone_number";
	public static final String CONFIRM_PASSWORD_EXTRA = "confirm_password";
	public static final String REGISTERED_ID = "registered_id";
	public static final String PROVIDER = "provider";

	protected String mSessionId;
	protected long mId;
	protected String mEmail;
	protected String mCountry;
	protected String mCity;
	protected String mUserType;
	/**
	 * Sent through the Parcel as one byte: 1 for true and 0 for false. On reading, any non-zero
	 * byte becomes true.
	 */
	protected boolean mIsAllowsOfPersonalData;
	protected String mPhoneNumber;
	/**
	 * The avatar reference as text, kept apart from the decoded image in mAvatarBitmap. Both are
	 * parcelled.
	 */
	protected String mAvatar;
	protected Bitmap mAvatarBitmap;

	public UserBean() {

	}

	/**
	 * The order here must mirror writeToParcel: sessionId, id, email, country, city, userType, the
	 * consent byte, phone, avatar, then the bitmap. Adding a field on one side only misreads
	 * everything after it.
	 */
	protected UserBean(Parcel in) {

		mSessionId = in.readString();
		mId = in.readLong();
		mEmail = in.readString();
		mCountry = in.readString();
		mCity = in.readString();
		mUserType = in.readString();
		mIsAllowsOfPersonalData = in.readByte() != 0;
		mPhoneNumber = in.readString();
		mAvatar = in.readString();
		mAvatarBitmap = in.readParcelable(Bitmap.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mSessionId);
		dest.writeLong(mId);
		dest.writeString(mEmail);
		dest.writeString(mCountry);
		dest.writeString(mCity);
		dest.writeString(mUserType);
		dest.writeByte((byte) (mIsAllowsOfPersonalData ? 1 : 0));
		dest.writeString(mPhoneNumber);
		dest.writeString(mAvatar);
		// Writes the Bitmap itself into the Parcel after the avatar string. A null Bitmap reads
		// back as null.
		dest.writeParcelable(mAvatarBitmap, flags);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public String getSessionId() {

		return mSessionId;
	}

	public void setSessionId(String sessionId) {

		mSessionId = sessionId;
	}

	public long getId() {

		return mId;
	}

	public void setId(long id) {

		mId = id;
	}

	public String getEmail() {

		return mEmail;
	}

	public void setEmail(String email) {

		mEmail = email;
	}

	public String getCountry() {

		return mCountry;
	}

	public void setCountry(String country) {

		mCountry = country;
	}

	public String getCity() {

		return mCity;
	}

	public void setCity(String city) {

		mCity = city;
	}

	public boolean isAllowsOfPersonalData() {

		return mIsAllowsOfPersonalData;
	}

	public void setAllowsOfPersonalData(boolean allowsOfPersonalData) {

		mIsAllowsOfPersonalData = allowsOfPersonalData;
	}

	public String getUserType() {

		return mUserType;
	}

	public void setUserType(String userType) {

		mUserType = userType;
	}

	public String getPhoneNumber() {

		return mPhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {

		mPhoneNumber = phoneNumber;
	}

	public String getAvatar() {

		return mAvatar;
	}

	public void setAvatar(String avatar) {

		mAvatar = avatar;
	}

	public Bitmap getAvatarBitmap() {

		return mAvatarBitmap;
	}

	public void setAvatarBitmap(Bitmap avatarBitmap) {

		mAvatarBitmap = avatarBitmap;
	}

	public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
		@Override
		public UserBean createFromParcel(Parcel in) {

			return new UserBean(in);
		}

		@Override
		public UserBean[] newArray(int size) {

			return new UserBean[size];
		}
	};
}
