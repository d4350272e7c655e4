/*
 * Checks that CarFilter applies one percentage tolerance to each dimension of the selected car,
 * and that UnitConverter refuses heights above its limits. Each CarModelChoice is 5% larger than
 * the 1000, 4000, 2000 reference car in exactly one dimension.
 */
package com.blogspot.pritetia.carcompare.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.catalog.CarModelChoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarFilterTest {

    @Test
    public void eachToleranceBoundsItsOwnDimension() {
        CarFilter filter = new CarFilter(RuntimeEnvironment.getApplication());
        // CarModelChoice takes height, length and width in the same order as the CarInfoBean
        // constructor. For example, 1050 against a height of 1000 is 5% taller.
        CarModelChoice tallerBy5 = new CarModelChoice("1", "1050", "4000", "2000");
        CarModelChoice widerBy5 = new CarModelChoice("1", "1000", "4000", "2100");
        CarModelChoice longerBy5 = new CarModelChoice("1", "1000", "4200", "2000");
        // With no car selected, every choice matches.
        assertTrue(filter.matches(longerBy5));

        // The three tolerances of select apply to height, width and length, in that order, as the
        // results of the three select calls show. A 5% difference passes at a tolerance of 5, so
        // the bound is inclusive, and fails at 4.
        filter.select(new CarInfoBean("A", "B", "1", 1000, 4000, 2000), 4, 5, 6);
        assertFalse(filter.matches(tallerBy5));
        assertTrue(filter.matches(widerBy5));
        assertTrue(filter.matches(longerBy5));
        filter.select(new CarInfoBean("A", "B", "1", 1000, 4000, 2000), 5, 4, 5);
        assertTrue(filter.matches(tallerBy5));
        assertFalse(filter.matches(widerBy5));
        filter.select(new CarInfoBean("A", "B", "1", 1000, 4000, 2000), 6, 6, 4);
        assertFalse(filter.matches(longerBy5));

        filter.clearSelection();
        assertTrue(filter.matches(tallerBy5));
    }

    @Test(expected = IllegalArgumentException.class)
    public void heightsPastSevenFeetAreRefused() {
        // 85 in is more than seven feet, which is 84 in.
        UnitConverter.inchesToCm(85);
    }

    @Test(expected = IllegalArgumentException.class)
    public void twelveInchesAreRefused() {
        // The inches part must stay below 12.
        UnitConverter.feetInchesToInches(5, 12);
    }
}
