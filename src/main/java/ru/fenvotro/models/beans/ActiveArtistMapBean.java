/*
 * Holds one artist's map marker data: an id, an avatar URL, coordinates and an optional decoded
 * avatar Bitmap, and can be passed between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR rebuilds
 * instances through that constructor. Equality and hashing cover the id, the URL and the
 * coordinates but leave out the Bitmap.
 */
package ru.fenvotro.models.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

public class ActiveArtistMapBean implements Parcelable {

	private long mArtistId;
	private String mAvatarUrl;
	private double mLongitude;
	private double mLatitude;
	/**
	 * Not part of equals, hashCode or toString, so two beans that differ only in their bitmap
	 * compare equal.
	 */
	private Bitmap mAvatar;

	public ActiveArtistMapBean() {

	}

	/**
	 * Reads must follow writeToParcel's order: long, string, double, double, parcelable.
	 * Reordering either side corrupts every field after the change.
	 */
	protected ActiveArtistMapBean(Parcel in) {

		mArtistId = in.readLong();
		mAvatarUrl = in.readString();
		mLongitude = in.readDouble();
		mLatitude = in.readDouble();
		mAvatar = in.readParcelable(Bitmap.class.getClassLoader());
	}

	public long getArtistId() {

		return mArtistId;
	}

	public void setArtistId(long artistId) {

		mArtistId = artistId;
	}

	public String getAvatarUrl() {

		return mAvatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {

		mAvatarUrl = avatarUrl;
	}

	public double getLongitude() {

		return mLongitude;
	}

	public void setLongitude(double longitude) {

		mLongitude = longitude;
	}

	public double getLatitude() {

		return mLatitude;
	}

	public void setLatitude(double latitude) {

		mLatitude = latitude;
	}

	public Bitmap getAvatar() {

		return mAvatar;
	}

	public void setAvatar(Bitmap avatar) {

		mAvatar = avatar;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o)return true;
		if (o == null || getClass() != o.getClass())return false;

		ActiveArtistMapBean bean = (ActiveArtistMapBean) o;

		if (mArtistId != bean.mArtistId)return false;
		// Double.compare is used instead of != so that NaN equals NaN and 0.0 differs from -0.0,
		// which matches how the boxed doubles hash below.
		if (Double
				.compare(bean.mLongitude, mLongitude) != 0)return false;
		if (Double
				.compare(bean.mLatitude, mLatitude) != 0)return false;
		return Objects
				.equal(mAvatarUrl, bean.mAvatarUrl);

	}

	@Override
	public int hashCode() {

		return Objects
				.hashCode(mArtistId, mAvatarUrl, mLongitude, mLatitude);
	}

	@Override
	public String toString() {

		return "ActiveArtistMapBean{" + "mArtistId=" + mArtistId + ", mAvatarUrl='" + mAvatarUrl + '\'' + ", mLongitude=" + mLongitude + ", mLatitude=" + mLatitude + '}';
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeLong(mArtistId);
		dest.writeString(mAvatarUrl);
		dest.writeDouble(mLongitude);
		dest.writeDouble(mLatitude);
		// A null Bitmap is written as null and read back as null by readParcelable.
		dest.writeParcelable(mAvatar, flags);
	}

	public static final Parcelable.Creator<ActiveArtistMapBean> CREATOR = new Parcelable.Creator<ActiveArtistMapBean>() {
		@Override
		public ActiveArtistMapBean createFromParcel(Parcel in) {

			return new ActiveArtistMapBean(in);
		}

		@Override
		public ActiveArtistMapBean[] newArray(int size) {

			return new ActiveArtistMapBean[size];
		}
	};
}
