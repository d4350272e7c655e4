/*
 * Applies a metric preset when the radio choice changes. rb1 to rb3 fill fixed height and weight
 * values, and rb4 unlocks both fields for free entry.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.blogspot.pritetia.carcompare.R;

class PresetCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ConfigurePersonActivity activity;
    private final EditText heightText;
    private final EditText weightText;

    PresetCheckedListener(ConfigurePersonActivity configurePersonActivity, EditText heightText, EditText weightText) {
        activity = configurePersonActivity;
        this.heightText = heightText;
        this.weightText = weightText;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both fields are cleared and locked first. Presets therefore stay read-only, and rb4
        // opens with blank fields. For example, choosing rb2 gives 170 cm and 70 kg, locked.
        heightText.setText("");
        weightText.setText("");
        heightText.setEnabled(false);
        weightText.setEnabled(false);
        switch (checkedId){
            case R.id.rb1:
                heightText.setText("150");
                weightText.setText("50");
                break;
            case R.id.rb2:
                heightText.setText("170");
                weightText.setText("70");
                break;
            case R.id.rb3:
                heightText.setText("190");
                weightText.setText("90");
                break;
            case R.id.rb4:
                heightText.setEnabled(true);
                weightText.setEnabled(true);
                break;
        }
        // Moves focus to the chosen radio button, away from the fields that were just locked.
        activity.findViewById(checkedId).requestFocus();
    }
}
