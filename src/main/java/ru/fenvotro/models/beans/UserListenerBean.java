/*
 * Carries a listener user's profile plus a donated-artist count, and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly the same order.
 */
package ru.fenvotro.models.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class UserListenerBean extends UserBean implements Parcelable{

    private int mAllDonatedArtist;

    public UserListenerBean() {
    }

    /**
     * Reads fields by position, so this sequence must match writeToParcel step for step. Adding,
     * removing or reordering a field on only one side shifts every later read and corrupts the
     * rebuilt object.
     */
    protected UserListenerBean(Parcel in) {
        mAllDonatedArtist = in.readInt();
        mSessionId = in.readString();
        mId = in.readLong();
        mEmail = in.readString();
        mCountry = in.readString();
        mCity = in.readString();
        mUserType = in.readString();
        // The boolean travels as one byte: 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        mIsAllowsOfPersonalData = in.readByte() != 0;
        mPhoneNumber = in.readString();
        mAvatar = in.readString();
        mAvatarBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<UserListenerBean> CREATOR = new Creator<UserListenerBean>() {
        @Override
        public UserListenerBean createFromParcel(Parcel in) {
            return new UserListenerBean(in);
        }

        @Override
        public UserListenerBean[] newArray(int size) {
            return new UserListenerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mAllDonatedArtist);
        parcel.writeString(mSessionId);
        parcel.writeLong(mId);
        parcel.writeString(mEmail);
        parcel.writeString(mCountry);
        parcel.writeString(mCity);
        parcel.writeString(mUserType);
        parcel.writeByte((byte) (mIsAllowsOfPersonalData ? 1 : 0));
        parcel.writeString(mPhoneNumber);
        parcel.writeString(mAvatar);
        parcel.writeParcelable(mAvatarBitmap, i);
    }

    public int getAllDonatedArtist() {
        return mAllDonatedArtist;
    }

    public void setAllDonatedArtist(int allDonatedArtist) {
        mAllDonatedArtist = allDonatedArtist;
    }
}
