package com.blogspot.pritetia.carcompare.datamodel.catalog;

/**
 * One model year of a catalog model with its outer dimensions in mm, kept as the catalog's strings.
 */
public class CarModelChoice {

	String modelYear;
	String height;
	String length;
	String width;

	public CarModelChoice(String modelYear, String height, String length, String width) {
		this.modelYear = modelYear;
		this.height = height;
		this.length = length;
		this.width = width;
	}

	public String getModelYear() {
		return modelYear;
	}

	public String getHeight() {
		return height;
	}

	public String getLength() {
		return length;
	}

	public String getWidth() {
		return width;
	}
}
