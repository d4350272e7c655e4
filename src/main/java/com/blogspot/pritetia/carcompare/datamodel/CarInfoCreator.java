/*
 * Rebuilds CarInfoBean objects from the bundle that writeToParcel put in the parcel, and sizes
 * arrays for them.
 */
package com.blogspot.pritetia.carcompare.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

class CarInfoCreator implements Parcelable.Creator<CarInfoBean> {

	@Override
	public CarInfoBean createFromParcel(Parcel in) {
		return new CarInfoBean(in.readBundle());
	}

	@Override
	public CarInfoBean[] newArray(int size) {
		return new CarInfoBean[size];
	}
}
