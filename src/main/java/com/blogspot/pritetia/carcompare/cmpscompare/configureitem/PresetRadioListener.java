/*
 * Applies an imperial preset when the radio choice changes. rb1 to rb3 set fixed feet and weight
 * values, and rb4 unlocks all inputs.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.blogspot.pritetia.carcompare.R;

class PresetRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ConfigurePersonActivityIn activity;
    private final EditText weightText;

    PresetRadioListener(ConfigurePersonActivityIn configurePersonActivityIn, EditText weightText) {
        activity = configurePersonActivityIn;
        this.weightText = weightText;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        weightText.setText("");
        // All inputs are cleared and locked first, so a preset cannot be edited. For example, rb2
        // sets 6 feet 0 inches and 140 lb.
        activity.setInputsEnabled(false);
        switch (checkedId){
            case R.id.rb1:
                activity.setHeight(5,0);
                weightText.setText("100");
                break;
            case R.id.rb2:
                activity.setHeight(6,0);
                weightText.setText("140");
                break;
            case R.id.rb3:
                activity.setHeight(7,0);
                weightText.setText("200");
                break;
            case R.id.rb4:
                // Enabling also resets feet to 5 through setFeetEnabled and leaves the weight
                // blank.
                activity.setInputsEnabled(true);
                break;
        }
    }
}
