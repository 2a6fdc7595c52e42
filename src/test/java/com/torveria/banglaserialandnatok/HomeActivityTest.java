/*
 * Checks that clicking the home start button starts SerialListActivity. setupActivity runs the
 * activity through creation and resume so the button exists, and the shadow records the started
 * intent instead of launching it.
 */
package com.torveria.banglaserialandnatok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startButtonOpensTheSerialList() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.homeStartButtonId).performClick();
        assertEquals(SerialListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
