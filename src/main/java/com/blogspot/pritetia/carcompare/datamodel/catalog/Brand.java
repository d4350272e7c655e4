/*
 * Groups a brand name with its Model list, stored as passed rather than copied, and offers
 * exact-name model lookup plus a sorted listing of model names.
 */
package com.blogspot.pritetia.carcompare.datamodel.catalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Brand {
	
	String name = "";
	List models;

	public Brand(String name, List models) {
		super();
		this.name = name;
		this.models = models;
	}
	
	/**
	 * Scans in list order and returns the first model whose name equals modelName exactly, or null
	 * when none matches.
	 */
	public Model findModel(String modelName)
	{
		for (Iterator iterator = models.iterator(); iterator.hasNext();) {
			Model model = (Model) iterator.next();
			if (model.getName().equals(modelName)) {
				return model;
			}
			
		}
		return null;
	}

	public String getName() {
		return name;
	}
	
	public List getModelNames()
	{
		// Builds a new list, so sorting leaves the stored model order untouched; duplicate names
		// are kept.
		ArrayList result = new ArrayList();
		for (Iterator iterator = models.iterator(); iterator.hasNext();) {
			Model model = (Model) iterator.next();
			result.add(model.getName());
		}
		Collections.sort(result);
		return result;
	}
}
