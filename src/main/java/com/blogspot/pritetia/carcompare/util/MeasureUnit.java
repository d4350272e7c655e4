/*
 * Unit systems the app supports; UnitPreferences stores CM_KG as true.
 */
package com.blogspot.pritetia.carcompare.util;

public enum MeasureUnit {
    CM_KG,
    IN_LB
}
