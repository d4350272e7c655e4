/*
 * A car item for the comparison: the make is its title, model and year form its subtitle, and its
 * details list height, width and length in millimetres or inches, as the unit preference sets. It
 * parcels as the base bundle and is rebuilt by CarInfoCreator.
 */
package com.blogspot.pritetia.carcompare.datamodel;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.util.UnitPreferences;
import com.blogspot.pritetia.carcompare.util.MeasureUnit;

public class CarInfoBean extends RenderableItemBean {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static final Parcelable.Creator CREATOR = new CarInfoCreator();

	public CarInfoBean(String make, String model, String year, int h, int l, int w) {
		super(make, model, year, h, l, w);
	}

	public CarInfoBean(Bundle bundle) {
		super(bundle);
	}

	@Override
	public Bundle toBundle() {
		return super.toBundle();
	}

	@Override
	public String getTitle(Context context) {
		return getMake();
	}

	@Override
	public String getSubtitle(Context context) {
		return getModel() + " / " + getModelYear();
	}

	@Override
	public String getDetails(Context context) {
		// Metric shows the stored millimetre values; otherwise resolveIn* returns the inches as
		// entered or converts from millimetres, e.g. a 1500 mm height becomes cmToInches(150).
		String units = (UnitPreferences.getUnit(context) == MeasureUnit.CM_KG) ? "mm"
				: "in";
		String height = UnitPreferences.getUnit(context) == MeasureUnit.CM_KG ? getMmHeight()
				+ units
				: resolveInHeight() + units;
		String width = UnitPreferences.getUnit(context) == MeasureUnit.CM_KG ? getMmWidth()
				+ units
				: resolveInWidth() + units;
		String length = UnitPreferences.getUnit(context) == MeasureUnit.CM_KG ? getMmLength()
				+ units
				: resolveInLength() + units;
		return context.getResources().getString(R.string.details_caption)
				+ "\n"
				+ context.getResources()
						.getString(R.string.details_height) + " " + height
				+ "\n"
				+ context.getResources()
						.getString(R.string.details_width) + " " + width
				+ "\n"
				+ context.getResources()
						.getString(R.string.details_length) + " " + length;
	}

	/**
	 * Make/model/year, used as the caption text for each car in the comparison list.
	 */
	@Override
	public String toString() {
		return getMake() + "/" + getModel() + "/" + getModelYear();
	}



}
