/*
 * Reacts to the feet spinner on the imperial person screen. The top feet value forces the inches
 * to zero and locks them, and the other feet values unlock the inches only while the custom preset
 * is chosen.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.blogspot.pritetia.carcompare.R;

class FeetSelectedListener implements AdapterView.OnItemSelectedListener {
    final ConfigurePersonActivityIn activity;

    private final Spinner inchesSpinner;
    private final RadioGroup radioGroup;

    FeetSelectedListener(ConfigurePersonActivityIn configurePersonActivityIn, Spinner inchesSpinner, RadioGroup radioGroup) {
        activity = configurePersonActivityIn;
        this.inchesSpinner = inchesSpinner;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The last feet value takes no extra inches
        if (pos == 2){
            // Position 2 is 7 feet, following setHeight's mapping. The inches are zeroed before
            // being locked so a hidden inch value cannot stay selected.
            inchesSpinner.setSelection(0);
            activity.setInchesEnabled(false);
        } else {
            // With a fixed preset checked, the inches stay locked even when the feet change below
            // the top value.
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb4) {
                activity.setInchesEnabled(true);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}
