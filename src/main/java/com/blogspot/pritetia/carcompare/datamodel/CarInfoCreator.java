package com.blogspot.pritetia.carcompare.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a car from the one Bundle that writeToParcel writes.
 */
class CarInfoCreator implements Parcelable.Creator<CarInfoBean> {

	@Override
	public CarInfoBean createFromParcel(Parcel in) {
		CarInfoBean carInfo = new CarInfoBean(in.readBundle());
		return carInfo;
	}

	@Override
	public CarInfoBean[] newArray(int size) {
		return new CarInfoBean[size];
	}
}
