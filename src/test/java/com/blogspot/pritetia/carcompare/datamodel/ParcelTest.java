/*
 * Writes each bean to a Parcel, rewinds the parcel and rebuilds the bean with its CREATOR, then
 * compares what the copy reports. The person is given imperial values, and its copy is described
 * in metric. The car copy must give the same details and model path as the original.
 */
package com.blogspot.pritetia.carcompare.datamodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;

import com.blogspot.pritetia.carcompare.util.MeasureUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static Object roundTrip(RenderableItemBean bean, android.os.Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // The read has to start where the write began, or createFromParcel would read past the
        // written data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void itemsKeepSizesWeightsAndColourThroughAParcel() {
        Context context = RuntimeEnvironment.getApplication();
        PersonInfoBean person = new PersonInfoBean();
        person.setDimensions(74, 14, 1, MeasureUnit.IN_LB);
        person.setWeight(180, MeasureUnit.IN_LB);
        person.setColorIndex(2);
        PersonInfoBean personCopy = (PersonInfoBean) roundTrip(person, PersonInfoBean.CREATOR);
        // 74 in × 2.54 = 187.96 shows as 187cm, and 180 lb × 0.4536 ≈ 81.6 shows as 81kg, so both
        // are cut down rather than rounded.
        assertEquals("Person/187cm/81kg", personCopy.getDescription(context));
        assertEquals("#FFA500", personCopy.getColorCode());

        CarInfoBean car = new CarInfoBean("Ford", "Focus", "2018", 1454, 4378, 1825);
        CarInfoBean carCopy = (CarInfoBean) roundTrip(car, CarInfoBean.CREATOR);
        assertEquals(car.getDetails(context), carCopy.getDetails(context));
        assertEquals("ford/focus/2018/model.car", carCopy.getModelPath());
    }
}
