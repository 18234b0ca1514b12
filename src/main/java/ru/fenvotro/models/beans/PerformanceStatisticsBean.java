/*
 * Carries an artist's performance figures: total performances, hours and money for the current
 * month, and average performance time, and is Parcelable. The Parcel constructor reads two ints
 * and then two doubles in the order writeToParcel writes them, and CREATOR builds through it.
 * equals and hashCode both cover all four fields.
 */
package ru.fenvotro.models.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

public class PerformanceStatisticsBean implements Parcelable {

	private int mAllPerformances;
	/**
	 * This is an int, so callers must round hours to whole numbers before setting it, while money
	 * and average time keep fractions as doubles.
	 */
	private int mThisMonthHours;
	private double mThisMonthMoney;
	private double mAveragePerformanceTime;

	public PerformanceStatisticsBean() {

	}

	/**
	 * The order is int, int, double, double. Reading a double where an int was written shifts
	 * every later value.
	 */
	protected PerformanceStatisticsBean(Parcel in) {

		mAllPerformances = in.readInt();
		mThisMonthHours = in.readInt();
		mThisMonthMoney = in.readDouble();
		mAveragePerformanceTime = in.readDouble();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(mAllPerformances);
		dest.writeInt(mThisMonthHours);
		dest.writeDouble(mThisMonthMoney);
		dest.writeDouble(mAveragePerformanceTime);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public static final Parcelable.Creator<PerformanceStatisticsBean> CREATOR = new Parcelable.Creator<PerformanceStatisticsBean>() {
		@Override
		public PerformanceStatisticsBean createFromParcel(Parcel in) {

			return new PerformanceStatisticsBean(in);
		}

		@Override
		public PerformanceStatisticsBean[] newArray(int size) {

			return new PerformanceStatisticsBean[size];
		}
	};

	public int getAllPerformances() {

		return mAllPerformances;
	}

	public void setAllPerformances(int allPerformances) {

		mAllPerformances = allPerformances;
	}

	public int getThisMonthHours() {

		return mThisMonthHours;
	}

	public void setThisMonthHours(int thisMonthHours) {

		mThisMonthHours = thisMonthHours;
	}

	public double getThisMonthMoney() {

		return mThisMonthMoney;
	}

	public void setThisMonthMoney(double thisMonthMoney) {

		mThisMonthMoney = thisMonthMoney;
	}

	public double getAveragePerformanceTime() {

		return mAveragePerformanceTime;
	}

	public void setAveragePerformanceTime(double averagePerformanceTime) {

		mAveragePerformanceTime = averagePerformanceTime;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o)return true;
		if (o == null || getClass() != o.getClass())return false;

		PerformanceStatisticsBean bean = (PerformanceStatisticsBean) o;

		if (mAllPerformances != bean.mAllPerformances)return false;
		if (mThisMonthHours != bean.mThisMonthHours)return false;
		// Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, so equals agrees with the
		// boxed hashing in hashCode.
		if (Double
				.compare(bean.mThisMonthMoney, mThisMonthMoney) != 0)return false;
		return Double.compare(bean.mAveragePerformanceTime, mAveragePerformanceTime) == 0;

	}

	@Override
	public int hashCode() {

		// Objects.hashCode boxes the four primitives and hashes them as an array, so beans that
		// are equal get equal hashes.
		return Objects
				.hashCode(mAllPerformances, mThisMonthHours, mThisMonthMoney, mAveragePerformanceTime);
	}

	@Override
	public String toString() {

		return "PerformanceStatisticsBean{" + "mAllPerformances=" + mAllPerformances + ", mThisMonthHours=" + mThisMonthHours + ", mThisMonthMoney=" + mThisMonthMoney + ", mAveragePerformanceTime=" + mAveragePerformanceTime + '}';
	}
}
