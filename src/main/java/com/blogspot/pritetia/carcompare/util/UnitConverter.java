/*
 * Converts between metric and imperial integer values, truncating every fractional result toward
 * zero.
 */
package com.blogspot.pritetia.carcompare.util;

public class UnitConverter {
    public static int inchesToCm(int inchesValue) {
        if (inchesValue < 0 || inchesValue > 84) {
            throw new IllegalArgumentException("Propagated values are out of the acceptable range. You have: \n" +
                    "in:" + inchesValue);
        }
        // Truncation loses precision on round trips: 70 in gives 177.8, stored as 177 cm, and
        // cmToInches(177) then gives 69.
        return (int) (2.54f * inchesValue);
    }

    public static int feetInchesToInches(int feetValue, int inchesValue) {
        if (inchesValue < 0 || inchesValue > 11) {
            throw new IllegalArgumentException("Propagated values are out of the valid range");
        }
        // Only inches are range-checked; 5 feet 10 gives 70.
        return 12 * feetValue + inchesValue;
    }

    public static int kgToLb(int kgValue) {
        return (int) (2.2f * kgValue);
    }

    public static int lbToKg(int lbValue) {
        return (int) (lbValue / 2.2F);
    }

    public static int cmToInches(int cmValue) {
        return (int) (cmValue / 2.54f);
    }
}
