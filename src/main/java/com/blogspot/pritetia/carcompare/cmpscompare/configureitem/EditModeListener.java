/*
 * Forwards the edit-mode checkbox state to FilterByCompetitorsActivity: checking it enables the
 * height, width and length deviation fields, and clearing it disables them.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.widget.CompoundButton;

class EditModeListener implements CompoundButton.OnCheckedChangeListener {
    final FilterByCompetitorsActivity activity;

    EditModeListener(FilterByCompetitorsActivity filterByCompetitorsActivity) {
        activity = filterByCompetitorsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setDeviationsEnabled(isChecked);
    }
}
