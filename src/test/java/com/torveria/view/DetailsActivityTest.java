/*
 * Checks that each details screen reads from its own node. The same pid p1 is stored under Items
 * and under ItemsIn with different links. DetailsActivity must load the Items link, and
 * DetailsForIndiaActivity the ItemsIn link.
 */
package com.torveria.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.torveria.banglaserialandnatok.DetailsActivity;
import com.torveria.banglaserialandnatok.DetailsForIndiaActivity;
import com.torveria.banglaserialandnatok.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Test
    public void eachDetailsScreenLoadsTheLinkOfItsNode() throws Exception {
        JSONObject item = new JSONObject().put("name", "x").put("pid", "p1").put("link", "https://example.com/items/p1");
        JSONObject itemIn = new JSONObject().put("name", "x").put("pid", "p1").put("link", "https://example.com/in/p1");
        // Both nodes are in the tree before either screen opens, so each lookup can only tell them
        // apart by its node.
        Backends.firebase(new JSONObject().put("database", new JSONObject()
                .put("Items", new JSONObject().put("p1", item)).put("ItemsIn", new JSONObject().put("p1", itemIn))));

        assertEquals("https://example.com/items/p1", loadedLink(DetailsActivity.class));
        assertEquals("https://example.com/in/p1", loadedLink(DetailsForIndiaActivity.class));
    }

    /**
     * Starts the screen with only a pid extra and idles the main looper so the single-value read
     * can deliver. It then returns the URL the WebView was last asked to load.
     */
    private static String loadedLink(Class<? extends DetailsActivity> screen) {
        DetailsActivity details = Robolectric.buildActivity(screen, new Intent().putExtra("pid", "p1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) details.findViewById(R.id.detailsWebViewId)).getLastLoadedUrl();
    }
}
