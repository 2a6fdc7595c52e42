package com.torveria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

    /** The Realtime data of the other screen's test, and in Data 27 documents of category "two" and one of "three". */
    private static JSONObject data() throws Exception {
        return SerialItemRealtimeActivityTest.data().put("firestore", new JSONObject().put("Data",
                Backends.items("category", "two", "two", 27).put("zz", new JSONObject().put("category", "three").put("name", "zz"))));
    }

    @Test
    public void regularListShowsTwentyFiveDocumentsOfItsCategoryAndOpensDetails() throws Exception {
        Backends.firebase(data());
        Backends.country("BD");
        SerialItemFirestoreActivity screen = Backends.open(SerialItemFirestoreActivity.class, "two");
        assertEquals("জি সিরিয়াল", screen.getSupportActionBar().getTitle());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        Backends.idleUntil(() -> screen.recview.getAdapter().getItemCount() > 0);

        assertEquals(25, screen.recview.getAdapter().getItemCount());
        assertEquals(Arrays.asList("two26", "two25"), Backends.names(screen.recview).subList(0, 2));
        assertEquals("two02", Backends.names(screen.recview).get(24));

        Backends.row(screen.recview, 0).findViewById(R.id.watchNowButtonId).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("two26", details.getStringExtra("pid"));
    }

    @Test
    public void indianUserGetsTheIndiaItems() throws Exception {
        Backends.firebase(data());
        Backends.country("IN");
        SerialItemFirestoreActivity screen = Backends.open(SerialItemFirestoreActivity.class, "two");
        Backends.idleUntil(() -> screen.recview.getAdapter().getItemCount() > 0);

        assertEquals(21, screen.recview.getAdapter().getItemCount());
        Backends.row(screen.recview, 0).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsForIndiaActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("in02", details.getStringExtra("pid"));
    }

    @Test
    public void pullToRefreshReplacesTheList() throws Exception {
        Backends.firebase(data());
        Backends.country("BD");
        SerialItemFirestoreActivity screen = Backends.open(SerialItemFirestoreActivity.class, "two");
        Backends.idleUntil(() -> screen.recview.getAdapter().getItemCount() > 0);

        Backends.firebase(new JSONObject().put("firestore", new JSONObject().put("Data", Backends.items("category", "two", "new", 2))));
        SerialItemRealtimeActivityTest.refresh(screen.findViewById(R.id.main_swipe_layoutId));

        assertEquals(Arrays.asList("new01", "new00"), Backends.names(screen.recview));
    }
}
