/*
 * Plain data holder for an artist profile as a guest sees it: names, creativity, instrument,
 * genre, contact details, avatar and photo URLs, and an ordered flag. Unlike the sibling beans it
 * is not Parcelable. It offers value equality over all ten fields, with a matching hashCode and a
 * toString that prints every field.
 */
package ru.fenvotro.models.beans;

import com.google.common.base.Objects;

import java.util.List;

public class GuestProfileArtistBean {

	private String mArtistName;
	private String mCreativity;
	private String mInstrument;
	private String mGenre;
	/**
	 * Exposed through isOrdered and setOrdered rather than a getIsOrdered accessor.
	 */
	private boolean mIsOrdered;
	private String mPhoneNumber;
	private String mVkLink;
	private String mWappNumber;
	private String mAvatarURL;
	/**
	 * Stored by reference: setPhotosURL keeps the caller's list and getPhotosURL returns that same
	 * list. Changes made through either side show up in the bean and can change its equals and
	 * hashCode results.
	 */
	private List<String> mPhotosURL;

	public String getArtistName() {

		return mArtistName;
	}

	public void setArtistName(String artistName) {

		mArtistName = artistName;
	}

	public String getCreativity() {

		return mCreativity;
	}

	public void setCreativity(String creativity) {

		mCreativity = creativity;
	}

	public String getInstrument() {

		return mInstrument;
	}

	public void setInstrument(String instrument) {

		mInstrument = instrument;
	}

	public String getGenre() {

		return mGenre;
	}

	public void setGenre(String genre) {

		mGenre = genre;
	}

	public boolean isOrdered() {

		return mIsOrdered;
	}

	public void setOrdered(boolean ordered) {

		mIsOrdered = ordered;
	}

	public String getPhoneNumber() {

		return mPhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {

		mPhoneNumber = phoneNumber;
	}

	public String getVkLink() {

		return mVkLink;
	}

	public void setVkLink(String vkLink) {

		mVkLink = vkLink;
	}

	public String getWappNumber() {

		return mWappNumber;
	}

	public void setWappNumber(String wappNumber) {

		mWappNumber = wappNumber;
	}

	public String getAvatarURL() {

		return mAvatarURL;
	}

	public void setAvatarURL(String avatarURL) {

		mAvatarURL = avatarURL;
	}

	public List<String> getPhotosURL() {

		return mPhotosURL;
	}

	public void setPhotosURL(List<String> photosURL) {

		mPhotosURL = photosURL;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o)return true;
		if (o == null || getClass() != o.getClass())return false;

		GuestProfileArtistBean bean = (GuestProfileArtistBean) o;

		if (mIsOrdered != bean.mIsOrdered)return false;
		// Objects.equal treats two nulls as equal, so beans that leave the same fields unset still
		// compare equal.
		if (!Objects
				.equal(mArtistName, bean.mArtistName))return false;
		if (!Objects
				.equal(mCreativity, bean.mCreativity))return false;
		if (!Objects
				.equal(mInstrument, bean.mInstrument))return false;
		if (!Objects
				.equal(mGenre, bean.mGenre))return false;
		if (!Objects
				.equal(mPhoneNumber, bean.mPhoneNumber))return false;
		if (!Objects
				.equal(mVkLink, bean.mVkLink))return false;
		if (!Objects
				.equal(mWappNumber, bean.mWappNumber))return false;
		if (!Objects
				.equal(mAvatarURL, bean.mAvatarURL))return false;
		// List equality compares element by element in order, so the same URLs in a different
		// order make the beans unequal.
		return Objects
				.equal(mPhotosURL, bean.mPhotosURL);

	}

	@Override
	public int hashCode() {

		// Hashes the same ten fields that equals compares, so equal beans always get equal hash
		// codes.
		return Objects
				.hashCode(mArtistName, mCreativity, mInstrument, mGenre, mIsOrdered, mPhoneNumber, mVkLink, mWappNumber, mAvatarURL, mPhotosURL);
	}

	@Override
	public String toString() {

		return "GuestProfileArtistBean{" + "mArtistName='" + mArtistName + '\'' + ", mCreativity='" + mCreativity + '\'' + ", mInstrument='" + mInstrument + '\'' + ", mGenre='" + mGenre + '\'' + ", mIsOrdered=" + mIsOrdered + ", mPhoneNumber='" + mPhoneNumber + '\'' + ", mVkLink='" + mVkLink + '\'' + ", mWappNumber='" + mWappNumber + '\'' + ", mAvatarURL='" + mAvatarURL + '\'' + ", mPhotosURL=" + mPhotosURL + '}';
	}
}
