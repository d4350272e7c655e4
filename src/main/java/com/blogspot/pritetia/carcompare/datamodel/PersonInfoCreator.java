/*
 * Rebuilds PersonInfoBean objects from the bundle a parcel carries, including both weight keys,
 * and sizes arrays for them.
 */
package com.blogspot.pritetia.carcompare.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

class PersonInfoCreator implements Parcelable.Creator<PersonInfoBean> {

	@Override
	public PersonInfoBean createFromParcel(Parcel in) {
		return new PersonInfoBean(in.readBundle());
	}

	@Override
	public PersonInfoBean[] newArray(int size) {
		return new PersonInfoBean[size];
	}

}
