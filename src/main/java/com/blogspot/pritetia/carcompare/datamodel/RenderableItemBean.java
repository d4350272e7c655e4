/*
 * Base for each item drawn in a comparison: it holds make, model and year, dimensions in
 * millimetres with optional inch values as entered, a palette color, drawing scales and SVG path
 * fragments. toSvg wraps the fragments in one SVG group with an optional transform. Parcelling
 * goes through toBundle and the bundle constructor, which subclasses extend with their own keys.
 * Fragments, scales and the transformation are not written to the bundle, so a bean rebuilt from a
 * parcel starts without them.
 */
package com.blogspot.pritetia.carcompare.datamodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.blogspot.pritetia.carcompare.render.SvgPath;
import com.blogspot.pritetia.carcompare.util.UnitConverter;
import com.blogspot.pritetia.carcompare.util.MeasureUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The annotation silences the missing-CREATOR lint check; each concrete subclass declares its own
 * CREATOR.
 */
@SuppressLint("ParcelCreator")
public abstract class RenderableItemBean implements Parcelable {
	private String make;
	private String model;
	private String modelYear;
	/**
	 * Lowercased make/model/year/model.car, e.g. Person, male, 1985 gives
	 * person/male/1985/model.car.
	 */
	private String modelPath;
	private List fragments;
	/**
	 * setColorIndex takes an index from 0 to 4 into this palette; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] colorPalette = { "#0000A0", "#FF0000",
			"#FFA500", "#008000", "#A52A2A", };
	private int mmHeight, mmLength, mmWidth;
	/**
	 * Zero means no inch value was entered; the resolveIn* methods then convert from millimetres.
	 */
	private int inHeight, inWidth, inLength;
	private float widthScale = 0.0f;
	private float heightScale = 0.0f;
	/**
	 * Empty means no color is assigned, as hasColorCode reports.
	 */
	private String colorCode = "";

	String transformation = null;
	/**
	 * toSvg fills the three uppercase placeholders in this template.
	 */
	String svgTemplate = "  <g\n"
			+ "\t  TRANSFORMATION_TO_BE_REPLACED\n"
			+ "     inkscape:groupmode=\"layer\"\n"
			+ "     id=\"GUIDLAYERID\"\n"
			+ "     inkscape:label=\"bounds\">\n"
			+ "\tBODY_TO_BE_REPLACED\n"
			+ "  </g>\n"
			+ "";

	public RenderableItemBean(String make, String model, String modelYear,
			int mmh, int mml, int mmw) {
		this.make = make;
		this.model = model;
		this.modelYear = modelYear;
		this.modelPath = (make.toLowerCase() + "/" + model.toLowerCase()
				+ "/" + modelYear.toLowerCase() + "/" + "model.car");
		this.mmHeight = mmh;
		this.mmWidth = mmw;
		this.mmLength = mml;
		this.fragments = new ArrayList();
	}

	/**
	 * Keys must match toBundle; modelPath is recomputed rather than stored, and fragments start
	 * empty.
	 */
	public RenderableItemBean(Bundle bundle) {
		this.make = bundle.getString("make");
		this.model = bundle.getString("model");
		this.modelYear = bundle.getString("modelyear");
		this.mmHeight = bundle.getInt("mmh");
		this.mmWidth = bundle.getInt("mmw");
		this.mmLength = bundle.getInt("mml");
		this.inHeight = bundle.getInt("inh");
		this.inWidth = bundle.getInt("inw");
		this.inLength = bundle.getInt("inl");
		this.colorCode = bundle.getString("colorcode");
		this.modelPath = (this.make.toLowerCase() + "/" + this.model
				.toLowerCase() + "/" + this.modelYear.toLowerCase() + "/" + "model.car");
		this.fragments = new ArrayList();
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("make", make);
		bundle.putString("model", model);
		bundle.putString("modelyear", modelYear);
		bundle.putInt("mmh", mmHeight);
		bundle.putInt("mml", mmLength);
		bundle.putInt("mmw", mmWidth);
		bundle.putInt("inh", inHeight);
		bundle.putInt("inl", inLength);
		bundle.putInt("inw", inWidth);
		bundle.putString("colorcode", colorCode);
		return bundle;
	}

	public abstract String getTitle(Context context);

	public void setWidthScale(float widthScale) {
		this.widthScale = widthScale;
	}

	public void setColorIndex(int colorIndex) {
		this.colorCode = colorPalette[colorIndex];
	}

	/**
	 * Metric input is stored as given; imperial input keeps the inches and derives millimetres as
	 * whole centimetres times ten, so those values step by 10.
	 */
	public void setDimensions(int h, int w, int l, MeasureUnit mu) {

		if (mu == MeasureUnit.CM_KG) {
			this.mmHeight = h;
			this.mmWidth = w;
			this.mmLength = l;
		} else {
			this.mmHeight = UnitConverter.inchesToCm(h) * 10;
			this.mmWidth = UnitConverter.inchesToCm(w) * 10;
			this.mmLength = UnitConverter.inchesToCm(l) * 10;
			this.inHeight = h;
			this.inWidth = w;
			this.inLength = l;
		}
	}

	public void addFragment(SvgPath fragment) {
		this.fragments.add(fragment);
	}

	protected void setTransformation(String value) {
		transformation = value;
	}

	public abstract String getSubtitle(Context context);

	public void setHeightScale(float heightScale) {
		this.heightScale = heightScale;
	}

	public abstract String getDetails(Context context);

	/**
	 * Each call uses a new random UUID as the layer id, so two calls give different text; a null
	 * or empty transformation leaves its placeholder blank.
	 */
	public String toSvg() {
		String dstTransformation = transformation == null
				|| transformation.equals("") ? ""
				: transformation;
		StringBuilder svgFragments = new StringBuilder();

		for (Object o : fragments) {
			SvgPath sp = (SvgPath) o;
			svgFragments.append(sp.toString());
		}

		return svgTemplate
				.replace("TRANSFORMATION_TO_BE_REPLACED", dstTransformation)
				.replace("GUIDLAYERID", UUID.randomUUID().toString())
				.replace("BODY_TO_BE_REPLACED", svgFragments.toString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The whole state travels as one bundle, which the subclass creators read back.
		dest.writeBundle(this.toBundle());
	}

	public String getMake() {
		return make;
	}

	public String getModel() {
		return model;
	}

	public String getModelYear() {
		return modelYear;
	}

	public String getModelPath() {
		return modelPath;
	}

	public boolean hasColorCode() {
		return !colorCode.equals("");
	}

	public String getColorCode() {
		return colorCode;
	}

	public int getMmHeight() {
		return mmHeight;
	}

	public int getMmWidth() {
		return mmWidth;
	}

	public int getMmLength() {
		return mmLength;
	}
	
	public int getInHeight() {
		return inHeight;
	}

	public int getInWidth() {
		return inWidth;
	}

	public int getInLength() {
		return inLength;
	}	

	public float getWidthScale() {
		return widthScale;
	}

	public float getHeightScale() {
		return heightScale;
	}
	
	/* resolve inches height */
	protected int resolveInHeight() {
		// Millimetres are cut to whole centimetres first, e.g. 1835 mm becomes 183 cm before
		// conversion.
		return getInHeight() != 0 ? getInHeight()
				: UnitConverter.cmToInches(getMmHeight() / 10);
	}

	/* resolve inches width */
	protected int resolveInWidth() {
		return getInWidth() != 0 ? getInWidth() : UnitConverter.cmToInches(getMmWidth() / 10);
	}

	/* resolve inches length */
	protected int resolveInLength() {
		return getInLength() != 0 ? getInLength() : UnitConverter.cmToInches(getMmLength() / 10);
	}

}
