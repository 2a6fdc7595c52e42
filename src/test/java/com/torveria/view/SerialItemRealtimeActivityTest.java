/*
 * Tests the Realtime Database list screen through Backends, which supplies the tree as JSON and a
 * local ipinfo answer, then waits for rows. A non-IN user must see the last 25 category items of
 * Items in key order, laid out reversed. An IN user must see the last 21 of ItemsIn. A refresh
 * must rebuild the list for the current country. Each error path and the missing network must end
 * in its own outcome, and an interstitial must follow its timer.
 */
package com.torveria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torveria.banglaserialandnatok.DetailsActivity;
import com.torveria.banglaserialandnatok.DetailsForIndiaActivity;
import com.torveria.banglaserialandnatok.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SerialItemRealtimeActivityTest {

    /** 27 items of category "two" and one of "x" under Items, 23 under ItemsIn. */
    static JSONObject data() throws Exception {
        // The screen needs the api_token under ipinfo before it asks for the country. The entry
        // a00 of category x must never appear in the category-two list.
        return new JSONObject().put("database", new JSONObject()
                .put("ipinfo", new JSONObject().put("api_token", "token"))
                .put("Items", Backends.items("cat", "two", "two", 27)
                        .put("a00", new JSONObject().put("cat", "x").put("name", "a00")))
                .put("ItemsIn", Backends.items("cat", "india", "in", 23)));
    }

    @Test
    public void regularListShowsTheLastTwentyFiveOfItsCategoryNewestOnTopAndOpensDetails() throws Exception {
        SerialItemRealtimeActivity screen = Backends.openLoaded(SerialItemRealtimeActivity.class, data(), "BD");

        assertEquals(25, screen.recview.getAdapter().getItemCount());
        // 27 matching keys, two00 to two26, leave two02 to two26 as the last 25. Position 0 is
        // two02 and position 24 is two26, and the reversed layout puts position 24 at the top.
        assertEquals(Arrays.asList("two02", "two03"), Backends.names(screen.recview).subList(0, 2));
        assertEquals("two26", Backends.names(screen.recview).get(24));
        assertTrue(((LinearLayoutManager) screen.recview.getLayoutManager()).getReverseLayout());

        Backends.row(screen.recview, 0).performClick();
        Backends.assertOpened(screen, DetailsActivity.class, "two02");
        // In the regular list the row opens DetailsActivity but its watch button opens
        // DetailsForIndiaActivity, both with the same pid.
        Backends.row(screen.recview, 0).findViewById(R.id.watchNowButtonId).performClick();
        Backends.assertOpened(screen, DetailsForIndiaActivity.class, "two02");
    }

    @Test
    public void indianUserGetsTheLastTwentyOneIndiaItems() throws Exception {
        SerialItemRealtimeActivity screen = Backends.openLoaded(SerialItemRealtimeActivity.class, data(), "IN");

        // ItemsIn holds in00 to in22. Keeping the last 21 drops in00 and in01, so row 0 is in02.
        assertEquals(21, screen.recview.getAdapter().getItemCount());
        assertEquals("in02", Backends.names(screen.recview).get(0));
        Backends.row(screen.recview, 0).performClick();
        Backends.assertOpened(screen, DetailsForIndiaActivity.class, "in02");
    }

    @Test
    public void pullToRefreshReloadsTheListOfTheUsersCountryAndReleasesTheOldOne() throws Exception {
        for (String country : Arrays.asList("BD", "IN")) {
            SerialItemRealtimeActivity screen = Backends.openLoaded(SerialItemRealtimeActivity.class, data(), country);
            RecyclerView.Adapter<?> loaded = screen.recview.getAdapter();

            Backends.firebase(new JSONObject().put("database", new JSONObject()
                    .put("ipinfo", new JSONObject().put("api_token", "token"))
                    .put("Items", Backends.items("cat", "two", "new", 2))
                    .put("ItemsIn", Backends.items("cat", "india", "newIn", 2))));
            // Each server from Backends.country holds one queued answer, which the first load uses
            // up, so the refresh needs a fresh server.
            Backends.country(country);
            refresh(screen.findViewById(R.id.main_swipe_layoutId));
            // The refresh must install a new adapter, not refill the old one, so the wait looks
            // for a different adapter object that has rows. The old adapter must then report zero
            // items.
            Backends.idleUntil(() -> screen.recview.getAdapter() != loaded && screen.recview.getAdapter().getItemCount() > 0);

            assertEquals(country.equals("IN") ? Arrays.asList("newIn00", "newIn01") : Arrays.asList("new00", "new01"),
                    Backends.names(screen.recview));
            assertEquals(0, loaded.getItemCount());
            Backends.opened.destroy();
            assertEquals(0, screen.recview.getAdapter().getItemCount());
        }
    }

    /**
     * Calls the refresh listener directly by reading SwipeRefreshLayout's private mListener field
     * through reflection, since no swipe gesture is performed. It then idles the main looper so
     * posted work runs.
     */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void errorPathsLoadNoListAndSayWhy() throws Exception {
        JSONObject noToken = data();
        noToken.getJSONObject("database").remove("ipinfo");
        Backends.firebase(noToken);
        MockWebServer ipinfo = Backends.country("BD");
        SerialItemRealtimeActivity screen = Backends.open(SerialItemRealtimeActivity.class, "two");
        assertEquals("API token missing!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ipinfo.getRequestCount());

        Backends.firebase(data());
        // ipinfo answers 403 here. takeRequest waits up to five seconds for the call. Then
        // idleUntil with a condition that is never true runs all 250 rounds of 20 ms, about five
        // seconds, and the list must still be empty.
        ipinfo = Backends.ipinfo(new MockResponse().setResponseCode(403));
        screen = Backends.open(SerialItemRealtimeActivity.class, "two");
        ipinfo.takeRequest(5, TimeUnit.SECONDS);
        Backends.idleUntil(() -> false);
        assertEquals(0, screen.recview.getAdapter().getItemCount());

        // The server is shut down before the screen opens, so the call fails and a failure toast
        // is expected. Resetting the toasts first means the wait can only end on a new one.
        ipinfo = Backends.country("BD");
        ipinfo.shutdown();
        ShadowToast.reset();
        Backends.open(SerialItemRealtimeActivity.class, "two");
        Backends.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to get IP info", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkItWarnsAndStillLoads() throws Exception {
        Backends.firebase(data());
        Backends.country("BD");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen must toast a warning yet still load all 25 rows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SerialItemRealtimeActivity screen = Backends.open(SerialItemRealtimeActivity.class, "two");
        assertEquals("Please Check Internet Connection and try again later ..", ShadowToast.getTextOfLatestToast());
        Backends.idleUntil(() -> screen.recview.getAdapter().getItemCount() > 0);
        assertEquals(25, screen.recview.getAdapter().getItemCount());
    }

    @Test
    public void interstitialIsAnnouncedAtOneSecondShownAtSixAndReloaded() throws Exception {
        Backends.firebase(new JSONObject());
        Backends.country("BD");
        SerialItemRealtimeActivity screen = Backends.open(SerialItemRealtimeActivity.class, "two");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Ad is coming in 05 seconds...", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, adsLoaded());

        ShadowToast.reset();
        ShadowLog.clear();
        // This second screen is destroyed right after setup. It must announce nothing in the next
        // six seconds, and only its one initial load may be logged, since the log was cleared just
        // before.
        Robolectric.buildActivity(SerialItemRealtimeActivity.class).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(ShadowToast.showedToast("Ad is coming in 05 seconds..."));
        assertEquals(1, adsLoaded());
    }

    private static long adsLoaded() {
        return ShadowLog.getLogsForTag("SerialItemFirestoreActivity").stream()
                .filter(log -> log.msg.equals("Interstitial Ad Loaded")).count();
    }
}
