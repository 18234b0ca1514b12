/*
 * Carries an artist's city and country ratings as two doubles and is Parcelable. The Parcel
 * constructor reads them in the same order writeToParcel writes them, and CREATOR builds through
 * it.
 */
package ru.fenvotro.models.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtistRatingBean implements Parcelable {

	private double mCityRating;
	private double mCountryRating;

	public ArtistRatingBean() {

	}

	/**
	 * City comes first, then country, matching writeToParcel. Swapping the order on one side
	 * silently swaps the two values.
	 */
	protected ArtistRatingBean(Parcel in) {

		mCityRating = in.readDouble();
		mCountryRating = in.readDouble();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeDouble(mCityRating);
		dest.writeDouble(mCountryRating);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public static final Parcelable.Creator<ArtistRatingBean> CREATOR = new Parcelable.Creator<ArtistRatingBean>() {
		@Override
		public ArtistRatingBean createFromParcel(Parcel in) {

			return new ArtistRatingBean(in);
		}

		@Override
		public ArtistRatingBean[] newArray(int size) {

			return new ArtistRatingBean[size];
		}
	};

	public double getCityRating() {

		return mCityRating;
	}

	public void setCityRating(double cityRating) {

		mCityRating = cityRating;
	}

	public double getCountryRating() {

		return mCountryRating;
	}

	public void setCountryRating(double countryRating) {

		mCountryRating = countryRating;
	}

}
