/*
 * Checks that the category list shows its expected title and that a category button opens a
 * server-choice dialog whose two buttons start different list screens. The second category with
 * the first server button must start SerialItemFirestoreActivity. The third category with the
 * second server button must start SerialItemRealtimeActivity. Each intent must carry the
 * category's label as BUTTON_NAME and its key as CATEGORY.
 */
package com.torveria.banglaserialandnatok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.torveria.view.SerialItemFirestoreActivity;
import com.torveria.view.SerialItemRealtimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SerialListActivityTest {

    @Test
    public void eachCategoryOpensBothServersWithItsNameAndCategory() {
        SerialListActivity list = Robolectric.setupActivity(SerialListActivity.class);
        assertEquals("সিরিয়াল লিস্ট", list.getSupportActionBar().getTitle());

        list.findViewById(R.id.serverTwoId).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.alert_dialogButtonServerOneId).performClick();
        Intent firestore = shadowOf(list).getNextStartedActivity();
        assertEquals(SerialItemFirestoreActivity.class.getName(), firestore.getComponent().getClassName());
        assertEquals("জি সিরিয়াল", firestore.getStringExtra("BUTTON_NAME"));
        assertEquals("two", firestore.getStringExtra("CATEGORY"));

        // getLatestDialog now returns the dialog this second click opens, so each dialog lookup
        // must come right after its own category click.
        list.findViewById(R.id.serverThreeId).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.alert_dialogButtonServerTwoId).performClick();
        Intent realtime = shadowOf(list).getNextStartedActivity();
        assertEquals(SerialItemRealtimeActivity.class.getName(), realtime.getComponent().getClassName());
        assertEquals("অন্যান্য সিরিয়াল", realtime.getStringExtra("BUTTON_NAME"));
        assertEquals("three", realtime.getStringExtra("CATEGORY"));
    }
}
