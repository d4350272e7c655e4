/*
 * A person item shown next to the cars, measured against a reference figure of 1830 mm height, 350
 * mm width and 65 kg. scaleToPerson turns the person's real height and weight into ratios against
 * that figure, rewrites width and length, and stores an SVG scale transform for toSvg. Weight is
 * kept in kilograms, and also in pounds when it was entered in pounds. Its bundle adds two weight
 * keys to the base bundle.
 */
package com.blogspot.pritetia.carcompare.datamodel;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.util.UnitConverter;
import com.blogspot.pritetia.carcompare.util.UnitPreferences;
import com.blogspot.pritetia.carcompare.util.MeasureUnit;

public class PersonInfoBean extends RenderableItemBean {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static final Parcelable.Creator CREATOR = new PersonInfoCreator();

	/**
	 * Ratios against the reference figure, recorded by scaleToPerson; 1.0 means reference size.
	 */
	private float heightRatio = 1.0f, widthRatio = 1.0f;
	/**
	 * weightLb is 0 unless the weight was entered in pounds; then it is shown as entered rather
	 * than converted back.
	 */
	private int weightKg = 0, weightLb = 0;

	public PersonInfoBean() {
		// These defaults are the reference values that scaleToPerson divides by, so a default
		// person scales by exactly 1.
		super("Person", "male", "1985", 1830, 15, 350);
		weightKg = 65;
	}

	public PersonInfoBean(Bundle bundle) {
		super(bundle);
		weightKg = bundle.getInt("weigth");
		weightLb = bundle.getInt("weigthlb");
	}

	private void setHeightRatio(float heightRatio) {
		this.heightRatio = heightRatio;
	}

	private void setWidthRatio(float widthRatio) {
		this.widthRatio = widthRatio;
	}

	private int resolveWeightLb() {
		return weightLb != 0 ? weightLb : UnitConverter.kgToLb(this.weightKg);
	}

	@Override
	public Bundle toBundle() {
		Bundle bundle = super.toBundle();
		bundle.putInt("weigth", weightKg);
		bundle.putInt("weigthlb", weightLb);
		return bundle;
	}

	@Override
	public String getTitle(Context context) {
		return context.getResources().getString(R.string.person);
	}

	/**
	 * A metric value clears weightLb, so pounds are then converted from the new kg.
	 */
	public void setWeight(int value, MeasureUnit unit) {
		if (unit == MeasureUnit.CM_KG) {
			weightKg = value;
			weightLb = 0;
		} else {
			weightKg = UnitConverter.lbToKg(value);
			weightLb = value;
		}
	}

	public int getWeightKg() {
		return weightKg;
	}

	@Override
	public String getSubtitle(Context context) {
		return context.getResources().getString(R.string.probably_you_are);
	}

	@Override
	public String getDetails(Context context) {
		String units = (UnitPreferences.getUnit(context) == MeasureUnit.CM_KG) ? "cm"
				: "in";
		String weights = (UnitPreferences.getUnit(context) == MeasureUnit.CM_KG) ? "kg"
				: "lb";
		String genderCaption = context.getResources().getString(
				R.string.person_gender);
		String male = context.getResources().getString(
				R.string.person_gender_male);
		String heightCaption = context.getResources().getString(
				R.string.person_height);
		String weightCaption = context.getResources().getString(
				R.string.person_weigth);

		// Metric height is shown in whole centimetres by integer division, e.g. 1835 mm shows as
		// 183cm.
		int height = UnitPreferences.getUnit(context) == MeasureUnit.CM_KG ? getMmHeight() / 10
				: resolveInHeight();

		return genderCaption + ": " + male + "\n" + heightCaption + ": "
				+ height + units
				+ "\n" + weightCaption + ": "
				+ (UnitPreferences.getUnit(context) == MeasureUnit.CM_KG ? weightKg : resolveWeightLb())
				+ weights;
	}

	/**
	 * The height ratio is mm/1830, and width grows with the inverse square root of that ratio
	 * times the square root of kg/65. For 1650 mm, 80 kg and width 350: ratio 0.902, factors 1.053
	 * and 1.109, width about 409 mm, width ratio 1.168. The scales are multiplied, so a second
	 * call compounds them.
	 */
	public void scaleToPerson() {
		int mmHeight = getMmHeight();

		float heightRatio = mmHeight / 1830.0f;
		float tempHeightRatio = (float) Math.sqrt(1.0f / heightRatio);
		float widthMm = getMmWidth() * tempHeightRatio
				* (float) Math.sqrt(weightKg / 65.0f);

		float widthRatio = widthMm / 350.0f;

		setHeightScale(getHeightScale() * heightRatio);
		setWidthScale(getWidthScale() * widthRatio);

		setHeightRatio(heightRatio);
		setWidthRatio(widthRatio);

		// Height stays as it is; width and length are truncated to whole millimetres and stored as
		// metric.
		setDimensions(mmHeight, (int)widthMm, (int)(getMmLength()*tempHeightRatio), MeasureUnit.CM_KG);

		setTransformation("transform=\"scale(" + widthRatio + "," + heightRatio
				+ ")\"");
	}

	/**
	 * Short caption such as Person/183cm/65kg in the current preferred units; a null context
	 * throws IllegalStateException.
	 */
	public String getDescription(Context context) {

		if (context == null) {
			throw new IllegalStateException(
					"Context is not initialized for the person");
		}
		/* getCurrent active measurement */

		String units = (UnitPreferences.getUnit(context) == MeasureUnit.CM_KG) ? "cm"
				: "in";
		String weights = (UnitPreferences.getUnit(context) == MeasureUnit.CM_KG) ? "kg"
				: "lb";

		String heightS = String
				.valueOf(UnitPreferences.getUnit(context) == MeasureUnit.CM_KG ? getMmHeight() / 10
						: resolveInHeight());
		String weightS = String
				.valueOf(UnitPreferences.getUnit(context) == MeasureUnit.CM_KG ? weightKg
						: resolveWeightLb());

		return getMake() + "/" + heightS + units + "/" + weightS + weights;
	}
}
