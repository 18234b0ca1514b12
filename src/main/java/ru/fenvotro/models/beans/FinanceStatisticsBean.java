/*
 * Holds three money figures, total earned, total derived and current balance, as strings, and is
 * Parcelable so they can be passed between Android components. CREATOR rebuilds a bean through the
 * Parcel constructor, which reads the strings in the order writeToParcel writes them.
 */
package ru.fenvotro.models.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class FinanceStatisticsBean implements Parcelable {

	/**
	 * Amounts are kept as text, so no parsing or arithmetic happens in this class. Any formatting
	 * comes from whoever sets them.
	 */
	private String mAllEarnedMoney;
	private String mAllDerivedMoney;
	private String mCurrentBalance;

	public FinanceStatisticsBean() {

	}

	/**
	 * All three reads are strings, so an order mismatch with writeToParcel would not throw; it
	 * would put the values into the wrong fields.
	 */
	protected FinanceStatisticsBean(Parcel in) {

		mAllEarnedMoney = in.readString();
		mAllDerivedMoney = in.readString();
		mCurrentBalance = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mAllEarnedMoney);
		dest.writeString(mAllDerivedMoney);
		dest.writeString(mCurrentBalance);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public static final Parcelable.Creator<FinanceStatisticsBean> CREATOR = new Parcelable.Creator<FinanceStatisticsBean>() {
		@Override
		public FinanceStatisticsBean createFromParcel(Parcel in) {

			return new FinanceStatisticsBean(in);
		}

		@Override
		public FinanceStatisticsBean[] newArray(int size) {

			return new FinanceStatisticsBean[size];
		}
	};

	public String getAllEarnedMoney() {

		return mAllEarnedMoney;
	}

	public void setAllEarnedMoney(String allEarnedMoney) {

		mAllEarnedMoney = allEarnedMoney;
	}

	public String getAllDerivedMoney() {

		return mAllDerivedMoney;
	}

	public void setAllDerivedMoney(String allDerivedMoney) {

		mAllDerivedMoney = allDerivedMoney;
	}

	public String getCurrentBalance() {

		return mCurrentBalance;
	}

	public void setCurrentBalance(String currentBalance) {

		mCurrentBalance = currentBalance;
	}
}
