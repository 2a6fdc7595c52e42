/*
 * Tests the Firestore-backed list screen. Its data is the Realtime tree of the other list test
 * plus a Data collection of 27 category-two documents and one of category x. A BD user must get
 * the title, FLAG_SECURE, 25 names newest first, and DetailsActivity from the watch button. An IN
 * user must get 21 India items, DetailsForIndiaActivity, and an emptied list once the screen is
 * destroyed. A refresh must replace the list.
 */
package com.torveria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.torveria.banglaserialandnatok.DetailsActivity;
import com.torveria.banglaserialandnatok.DetailsForIndiaActivity;
import com.torveria.banglaserialandnatok.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SerialItemFirestoreActivityTest {

    /** The Realtime data of the other screen's test, and in Data 27 documents of category "two" and one of "x". */
    private static JSONObject data() throws Exception {
        return SerialItemRealtimeActivityTest.data().put("firestore", new JSONObject().put("Data",
                Backends.items("category", "two", "two", 27).put("zz", new JSONObject().put("category", "x").put("name", "zz"))));
    }

    @Test
    public void regularListShowsTwentyFiveDocumentsOfItsCategoryAndOpensDetails() throws Exception {
        SerialItemFirestoreActivity screen = Backends.openLoaded(SerialItemFirestoreActivity.class, data(), "BD");
        assertEquals("জি সিরিয়াল", screen.getSupportActionBar().getTitle());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        assertEquals(25, screen.recview.getAdapter().getItemCount());
        // The keys run two00 to two26, and 25 are shown in descending order: two26, two25 and so
        // on down to two02. So two00 and two01 are left out.
        assertEquals(Arrays.asList("two26", "two25"), Backends.names(screen.recview).subList(0, 2));
        assertEquals("two02", Backends.names(screen.recview).get(24));

        Backends.row(screen.recview, 0).findViewById(R.id.watchNowButtonId).performClick();
        Backends.assertOpened(screen, DetailsActivity.class, "two26");
    }

    @Test
    public void indianUserGetsTheIndiaItemsUntilTheScreenCloses() throws Exception {
        SerialItemFirestoreActivity screen = Backends.openLoaded(SerialItemFirestoreActivity.class, data(), "IN");

        // The India rows come from the 23 ItemsIn entries, in00 to in22. 21 are shown and row 0 is
        // in02, so in00 and in01 are left out.
        assertEquals(21, screen.recview.getAdapter().getItemCount());
        Backends.row(screen.recview, 0).performClick();
        Backends.assertOpened(screen, DetailsForIndiaActivity.class, "in02");

        Backends.opened.destroy();
        assertEquals(0, screen.recview.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReplacesTheList() throws Exception {
        SerialItemFirestoreActivity screen = Backends.openLoaded(SerialItemFirestoreActivity.class, data(), "BD");

        // The new data has only new00 and new01 and no Realtime tree. After the refresh, the list
        // must show exactly these two, newest first.
        Backends.firebase(new JSONObject().put("firestore", new JSONObject().put("Data", Backends.items("category", "two", "new", 2))));
        SerialItemRealtimeActivityTest.refresh(screen.findViewById(R.id.main_swipe_layoutId));

        assertEquals(Arrays.asList("new01", "new00"), Backends.names(screen.recview));
    }
}
