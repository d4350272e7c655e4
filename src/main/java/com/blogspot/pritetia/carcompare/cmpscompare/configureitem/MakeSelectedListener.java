/*
 * Handles a make selection on the car chooser. It stores the make on the activity, replaces the
 * model list with that brand's models from the catalog, and re-checks the submit button.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class MakeSelectedListener implements AdapterView.OnItemSelectedListener {
    final ConfigureComparisonItemActivity activity ;

    MakeSelectedListener(ConfigureComparisonItemActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Stored first, because ModelSelectedListener and YearSelectedListener look things up
        // under this make.
        activity.make = ((String)parent.getItemAtPosition(pos));
        List<String> models = activity
                .catalog
                .findBrand(activity.make)
                .getModelNames();
        // The old models are removed before the refill so models from a previous make do not
        // remain.
        activity.modelAdapter.clear();
        activity.modelAdapter.notifyDataSetInvalidated();
        for(String modelName : models){
            activity.modelAdapter.add(modelName);
        }
        activity.updateSubmitButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}
