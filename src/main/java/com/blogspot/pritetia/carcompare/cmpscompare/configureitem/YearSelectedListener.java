/*
 * Handles a model-year selection. It resolves the matching variant under the current make and
 * model, stores it as the activity's selectedCar, and re-checks the submit button.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.view.View;
import android.widget.AdapterView;

class YearSelectedListener implements AdapterView.OnItemSelectedListener {
    final ConfigureComparisonItemActivity activity;

    YearSelectedListener(ConfigureComparisonItemActivity configureComparisonItemActivity) {
        activity = configureComparisonItemActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // This replaces the placeholder selectedCar. AddCarClickListener reads this value for the
        // year and dimensions, and updateSubmitButton reads its year for the duplicate check.
        activity.selectedCar = activity
                .catalog
                .findBrand(activity.make)
                .findModel(activity.model)
                .findVariant(((String)parent.getItemAtPosition(pos)));
        activity.updateSubmitButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}
