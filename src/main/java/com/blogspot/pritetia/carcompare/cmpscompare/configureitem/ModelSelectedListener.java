/*
 * Handles a model selection. It stores the model, replaces the year list with that model's
 * variants under the current make, and re-checks the submit button.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ModelSelectedListener implements AdapterView.OnItemSelectedListener {
    final ConfigureComparisonItemActivity activity;

    ModelSelectedListener(ConfigureComparisonItemActivity configureComparisonItemActivity) {
        activity = configureComparisonItemActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        activity.model = ((String)parent.getItemAtPosition(pos));
        // The lookup depends on activity.make having been set by MakeSelectedListener for the same
        // catalog.
        List<String> modelYears = activity
                .catalog
                .findBrand(activity.make)
                .findModel(activity.model)
                .getVariantNames();
        // The variant list is replaced, not appended to, so the years shown always belong to the
        // current model.
        activity.modelYearAdapter.clear();
        activity.modelYearAdapter.notifyDataSetInvalidated();
        for(String modelYear : modelYears){
            activity.modelYearAdapter.add(modelYear);
        }
        activity.updateSubmitButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}
