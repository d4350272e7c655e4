/*
 * Holds a model name and its CarModelChoice variants, where each variant is identified by its
 * model year instead of a separate name, so both lookup and listing go through getModelYear.
 */
package com.blogspot.pritetia.carcompare.datamodel.catalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Model {
	
	String name = "";
	List variants;

	public Model(String name, List variants) {
		super();
		this.name = name;
		this.variants = variants;
	}
	
	public CarModelChoice findVariant(String variantName)
	{
		for (Iterator iterator = variants.iterator(); iterator.hasNext();) {
			CarModelChoice variant = (CarModelChoice) iterator.next();
			// A variant name here means the model year; the first variant whose year equals
			// variantName wins, and null is returned when none does.
			if (variant.getModelYear().equals(variantName)) {
				return variant;
			}
			
		}
		return null;
	}

	public String getName() {
		return name;
	}
	
	public List getVariantNames()
	{
		ArrayList result = new ArrayList();
		for (Iterator iterator = variants.iterator(); iterator.hasNext();) {
			CarModelChoice variant = (CarModelChoice) iterator.next();
			result.add(variant.getModelYear());
		}
		// Sorting needs the model years to be mutually comparable.
		Collections.sort(result);
		return result;
	}

}
