/*
 * Top-level catalog holding the Brand list as passed, with brand lookup by exact name and a sorted
 * listing of brand names; both scan the whole list on each call.
 */
package com.blogspot.pritetia.carcompare.datamodel.catalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Catalog {

	List brands;

	public Catalog(List brands) {
		super();
		this.brands = brands;
	}
	
	public Brand findBrand(String brandName)
	{
		for (Iterator iterator = brands.iterator(); iterator.hasNext();) {
			Brand brand = (Brand) iterator.next();
			if (brand.getName().equals(brandName)) {
				return brand;
			}
			
		}
		return null;
	}
	
	public List getBrandNames()
	{
		// Sorting this fresh list never reorders the stored brands.
		ArrayList result = new ArrayList();
		for (Iterator iterator = brands.iterator(); iterator.hasNext();) {
			Brand brand = (Brand) iterator.next();
			result.add(brand.getName());
		}
		Collections.sort(result);

		return result;
	}
}
