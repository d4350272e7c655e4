/*
 * Reads and writes two flags in the app's default SharedPreferences: the measurement unit, stored
 * as a boolean that is true for CM_KG, and whether the startup tip is shown. Both read as true
 * until first written, so a fresh install uses centimetres and shows the tip.
 */
package com.blogspot.pritetia.carcompare.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UnitPreferences {
    public static void setUnit(Activity activity, MeasureUnit unit){
        Context appContext = activity.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = prefs.edit();
        // A null unit makes the switch throw NullPointerException.
        switch (unit){
            case IN_LB:
                editor.putBoolean("com.example.carcompare.iscmmeasure", false);
                break;
            case CM_KG:
                editor.putBoolean("com.example.carcompare.iscmmeasure", true);
                break;
        }
        // commit writes to storage synchronously before returning; its success result is ignored.
        editor.commit();
    }

    public static void setStartupTip(Activity activity, boolean state){
        Context appContext = activity.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.example.carcompare.istiponstartup", state);
        editor.commit();
    }

    public static boolean isStartupTip(Activity activity){
        Context appContext = activity.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        return prefs.getBoolean("com.example.carcompare.istiponstartup", true);
    }

    public static MeasureUnit readUnit(Activity activity){
        Context appContext = activity.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        return prefs.getBoolean("com.example.carcompare.iscmmeasure", true) ? MeasureUnit.CM_KG : MeasureUnit.IN_LB;
    }

    /**
     * Reads the same key with the same default as readUnit, but accepts any Context instead of an
     * Activity.
     */
    public static MeasureUnit getUnit(Context context) {
        boolean isCmMeasure = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("com.example.carcompare.iscmmeasure", true);
        if (isCmMeasure) {
            return MeasureUnit.CM_KG;
        } else {
            return MeasureUnit.IN_LB;
        }
    }
}
