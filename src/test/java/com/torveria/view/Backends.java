package com.torveria.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torveria.banglaserialandnatok.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Test data for the stand-in Firebase, a local ipinfo answer, and the rows a list screen shows. */
final class Backends {

    /** The screen that open started last, for tests that close it. */
    static ActivityController<? extends Activity> opened;

    static <T extends Activity> T open(Class<T> screen, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("BUTTON_NAME", "জি সিরিয়াল").putExtra("CATEGORY", category);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened = controller;
        return controller.get();
    }

    /** Opens a list screen of category "two" on this data and ipinfo country, and waits for its rows. */
    static <T extends Activity> T openLoaded(Class<T> screen, JSONObject data, String country) throws Exception {
        firebase(data);
        country(country);
        T opened = open(screen, "two");
        idleUntil(() -> ((RecyclerView) opened.findViewById(R.id.recview)).getAdapter().getItemCount() > 0);
        return opened;
    }

    /** The screen has just started the details screen for this pid. */
    static void assertOpened(Activity from, Class<?> details, String pid) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(details.getName(), intent.getComponent().getClassName());
        assertEquals(pid, intent.getStringExtra("pid"));
    }

    static void firebase(JSONObject data) throws Exception {
        File file = File.createTempFile("firebase", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        System.setProperty("firebase.data", file.getPath());
    }

    /** n items of one category, keys and names "key00".."key(n-1)", as the Realtime node and the Firestore collection store them. */
    static JSONObject items(String categoryField, String category, String prefix, int n) throws Exception {
        JSONObject items = new JSONObject();
        for (int i = 0; i < n; i++) {
            String key = String.format("%s%02d", prefix, i);
            items.put(key, new JSONObject().put(categoryField, category).put("name", key).put("pid", key).put("link", "https://example.com/" + key));
        }
        return items;
    }

    static MockWebServer ipinfo(MockResponse answer) throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(answer);
        server.start();
        System.setProperty("ipinfo.url", server.url("/json").toString());
        return server;
    }

    static MockWebServer country(String country) throws Exception {
        return ipinfo(new MockResponse().setBody("{\"ip\": \"127.0.0.1\", \"country\": \"" + country + "\"}"));
    }

    /** Runs the main looper until done holds, while OkHttp answers on its own thread. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Row of the list at an adapter position, bound by the screen's own adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.sample_nameId)).getText().toString());
        }
        return names;
    }
}
