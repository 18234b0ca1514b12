/*
 * Holds an artist's profile: text fields, two flags, a list of photo URLs and three nested
 * statistics beans, read and written through getters and setters. To pass it between Android
 * components, writeToParcel flattens it into a Parcel and CREATOR rebuilds it through the
 * protected Parcel constructor. Both walk the same sequence of fields, so they must change
 * together. A new field needs a write, a read at the same position, and a getter and setter.
 */
package ru.fenvotro.models.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable copy of an artist profile. The parcel layout is the inherited UserBean fields followed
 * by this class's own fields, in a fixed order.
 */
public class UserArtistBean extends UserBean implements Parcelable {

    private String mName;
    private String mSurname;
    private String mPatronymic;
    private String mBirthday;
    private String mNickname;
    private String mCreativity;
    private String mInstrument;
    private String mGenre;
    private String mCardNumber;
    private String mVKLink;
    private String mTLGAlias;
    private String mWhatsAppNumber;
    /**
     * Booleans go into the parcel as one byte each, 1 for true and 0 for false.
     */
    private boolean mIsOrdered;
    private String mDateOfRegistration;
    private boolean mIsLinkedCard;
    private String mPublicName;
    /**
     * Photo URLs. getPhotos returns this same list, so screens add and remove photos in place.
     */
    private List<String> mPhotos = new ArrayList<>();
    private FinanceStatisticsBean mFinanceStatisticsBean;
    private ArtistRatingBean mArtistRatingBean;
    private PerformanceStatisticsBean mPerformanceStatisticsBean;

    /**
     * Leaves every string and nested bean null and mPhotos an empty list, ready to be filled in
     * through the setters.
     */
    public UserArtistBean() {
    }

    /**
     * UserBean's fields come first, then these, in exactly the order and types used in
     * writeToParcel. A swapped or missing read shifts every later value.
     */
    protected UserArtistBean(Parcel in) {
        // UserBean wrote its fields first in writeToParcel, so they must be read before any of the
        // fields below.
        super(in);
        mName = in.readString();
        mSurname = in.readString();
        mPatronymic = in.readString();
        mBirthday = in.readString();
        mNickname = in.readString();
        mCreativity = in.readString();
        mInstrument = in.readString();
        mGenre = in.readString();
        mCardNumber = in.readString();
        mVKLink = in.readString();
        mTLGAlias = in.readString();
        mWhatsAppNumber = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        mIsOrdered = in.readByte() != 0;
        mDateOfRegistration = in.readString();
        mIsLinkedCard = in.readByte() != 0;
        mPublicName = in.readString();
        // If a null list was written, createStringArrayList returns null, so after unparceling
        // mPhotos can be null despite the field's empty-list initializer.
        mPhotos = in.createStringArrayList();
        // Each nested bean's class loader lets the parcel find its class by the name that
        // writeParcelable stored; a bean written as null reads back as null.
        mFinanceStatisticsBean = in.readParcelable(FinanceStatisticsBean.class.getClassLoader());
        mArtistRatingBean = in.readParcelable(ArtistRatingBean.class.getClassLoader());
        mPerformanceStatisticsBean = in.readParcelable(PerformanceStatisticsBean.class.getClassLoader());
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when it rebuilds
     * the bean from a parcel, and unparceling fails without it.
     */
    public static final Creator<UserArtistBean> CREATOR = new Creator<UserArtistBean>() {
        @Override
        public UserArtistBean createFromParcel(Parcel in) {
            return new UserArtistBean(in);
        }

        @Override
        public UserArtistBean[] newArray(int size) {
            // Gives an array of the requested size whose slots are all null.
            return new UserArtistBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 states that the flattened bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the UserBean part first; the order below is the one the Parcel constructor reads
        // back.
        super.writeToParcel(parcel, i);
        parcel.writeString(mName);
        parcel.writeString(mSurname);
        parcel.writeString(mPatronymic);
        parcel.writeString(mBirthday);
        parcel.writeString(mNickname);
        parcel.writeString(mCreativity);
        parcel.writeString(mInstrument);
        parcel.writeString(mGenre);
        parcel.writeString(mCardNumber);
        parcel.writeString(mVKLink);
        parcel.writeString(mTLGAlias);
        parcel.writeString(mWhatsAppNumber);
        parcel.writeByte((byte) (mIsOrdered ? 1 : 0));
        parcel.writeString(mDateOfRegistration);
        parcel.writeByte((byte) (mIsLinkedCard ? 1 : 0));
        parcel.writeString(mPublicName);
        // writeStringList also accepts null and writes a marker that the constructor turns back
        // into a null list.
        parcel.writeStringList(mPhotos);
        // The flags i are passed on to the nested bean's own writeToParcel.
        parcel.writeParcelable(mFinanceStatisticsBean, i);
        parcel.writeParcelable(mArtistRatingBean, i);
        parcel.writeParcelable(mPerformanceStatisticsBean, i);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getSurname() {
        return mSurname;
    }

    public void setSurname(String surname) {
        mSurname = surname;
    }

    public String getPatronymic() {
        return mPatronymic;
    }

    public void setPatronymic(String patronymic) {
        mPatronymic = patronymic;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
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

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public String getVKLink() {
        return mVKLink;
    }

    public void setVKLink(String vkLink) {
        mVKLink = vkLink;
    }

    public String getTLGAlias() {
        return mTLGAlias;
    }

    public void setTLGAlias(String tlgAlias) {
        mTLGAlias = tlgAlias;
    }

    public String getWhatsAppNumber() {
        return mWhatsAppNumber;
    }

    public void setWhatsAppNumber(String whatsAppNumber) {
        mWhatsAppNumber = whatsAppNumber;
    }

    public boolean isOrdered() {
        return mIsOrdered;
    }

    public void setOrdered(boolean ordered) {
        mIsOrdered = ordered;
    }

    public String getDateOfRegistration() {
        return mDateOfRegistration;
    }

    public void setDateOfRegistration(String dateOfRegistration) {
        mDateOfRegistration = dateOfRegistration;
    }

    public boolean isLinkedCard() {
        return mIsLinkedCard;
    }

    /**
     * Only the flag is stored here; mCardNumber is set separately through setCardNumber.
     */
    public void setLinkedCard(boolean linkedCard) {
        mIsLinkedCard = linkedCard;
    }

    public String getPublicName() {
        return mPublicName;
    }

    public void setPublicName(String publicName) {
        mPublicName = publicName;
    }

    public List<String> getPhotos() {
        return mPhotos;
    }

    /**
     * Replaces the list reference itself, so the caller's list becomes the one getPhotos returns
     * and the one written to the parcel.
     */
    public void setPhotos(List<String> photos) {
        mPhotos = photos;
    }

    public FinanceStatisticsBean getFinanceStatisticsBean() {
        return mFinanceStatisticsBean;
    }

    public void setFinanceStatisticsBean(FinanceStatisticsBean financeStatisticsBean) {
        mFinanceStatisticsBean = financeStatisticsBean;
    }

    public ArtistRatingBean getArtistRatingBean() {
        return mArtistRatingBean;
    }

    public void setArtistRatingBean(ArtistRatingBean artistRatingBean) {
        mArtistRatingBean = artistRatingBean;
    }

    public PerformanceStatisticsBean getPerformanceStatisticsBean() {
        return mPerformanceStatisticsBean;
    }

    public void setPerformanceStatisticsBean(PerformanceStatisticsBean performanceStatisticsBean) {
        mPerformanceStatisticsBean = performanceStatisticsBean;
    }
}
