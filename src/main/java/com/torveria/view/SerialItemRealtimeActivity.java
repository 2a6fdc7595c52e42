/*
 * Lists entries from the Firebase Realtime Database and picks which set to show from the country
 * of the device's public IP. It also runs a banner ad, a timed interstitial ad and a blocking VPN
 * check. onCreate reads an API token from the database, and the token read's callback starts an
 * HTTP lookup. The lookup's JSON "country" field is handed back to the UI thread, where "IN" in
 * any case selects loadDataForIndia and any other value selects loadData. Both loaders stop the
 * previous FirebaseRecyclerAdapter and attach a new one to the shared RecyclerView, and pull to
 * refresh runs the same token read and lookup again.
 */
package com.torveria.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.torveria.adapter.serial_item_firestore_adapter;
import com.torveria.ads.AdsUnit;
import com.torveria.banglaserialandnatok.DetailsActivity;
import com.torveria.banglaserialandnatok.DetailsForIndiaActivity;
import com.torveria.banglaserialandnatok.R;
import com.torveria.database_model.Model_Firestore_Database;
import com.torveria.database_model.Model_Realtime_Database;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SerialItemRealtimeActivity extends AppCompatActivity {

    LinearLayoutManager mlayoutManager;
    /**
     * This adapter and its list are attached first with no rows; a realtime adapter from either
     * loader replaces it on the RecyclerView once the country lookup succeeds.
     */
    serial_item_firestore_adapter adapter;
    ArrayList<Model_Firestore_Database> datalist;
    FirebaseFirestore db;
    private ActionBar actionBar;
    RecyclerView recview;
    DatabaseReference ProductRef;
    /**
     * Only one live realtime adapter is kept: each loader stops the previous one before replacing
     * it, and onDestroy stops the last one.
     */
    private FirebaseRecyclerAdapter<Model_Realtime_Database, ServerOneDisplayViewHolder> madapter;
    /**
     * Shown in onCreate and dismissed only inside the row binders, so it stays on screen until the
     * first row of either list is bound.
     */
    private ProgressDialog progressDialog;
    String category, button_name;
    private SwipeRefreshLayout swipeRefreshLayout;

    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Created while the activity is constructed on the main thread, so both delayed runnables run
     * on the UI thread; the runnables are kept in fields so onDestroy can cancel them.
     */
    private Handler handler = new Handler();
    private Runnable warningRunnable;
    private Runnable adRunnable;
    private static final String TAG = "SerialItemFirestoreActivity";
    private DatabaseReference mDatabase;
    /**
     * Overwritten by every token read, including the one each pull to refresh starts.
     */
    private String apiToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_item_firestore);

        // Marks the window secure, so the system blocks screenshots and screen recording of this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //getting data using intent
        button_name = getIntent().getStringExtra("BUTTON_NAME");
        // button_name only sets the action bar title; category is used only by loadData's query,
        // never by the India variant.
        category = getIntent().getStringExtra("CATEGORY");

        //set title on action bar
        actionBar = getSupportActionBar();
        // Assumes the activity theme supplies an action bar, since getSupportActionBar is used
        // without a null check.
        actionBar.setTitle(button_name);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        //This used for firebase realtime database
        FirebaseApp.initializeApp(this);

        // Initialize the Google Mobile Ads SDK on a background thread.
        new Thread(() -> MobileAds.initialize(this, initializationStatus -> {})).start();
        // Initialize views and load ads
        adContainerView = findViewById(R.id.ad_view_container);
        // adContainerView must be found before this call, because loadBanner replaces that
        // container's children.
        loadBanner();

        //load interstitial ad
        loadInterstitialAd();

        // Schedule warning message after 1 second
        warningRunnable = () -> Toast.makeText(SerialItemRealtimeActivity.this, "Ad is coming in 05 seconds...", Toast.LENGTH_SHORT).show();
        // The warning fires at 1000 ms and the ad at 6000 ms, so the toast's five seconds is the
        // 6000 - 1000 gap.
        handler.postDelayed(warningRunnable, 1000);

        // Schedule the ad to show after 6 seconds
        adRunnable = () -> showInterstitialAd(() -> {});
        // If no interstitial has loaded by then, showInterstitialAd just runs the empty action and
        // nothing is shown.
        handler.postDelayed(adRunnable, 6000);

        // Checked here and again in onStart, which also runs right after onCreate.
        checkVPN();

        //This is used for loading data, progressbar and checking network is enable or not.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading please wait...");
        progressDialog.show();

        // Only warns; the token read below is still started, and its listener fires only once the
        // database can answer.
        if (!isConnected()){
            Toast.makeText(this, "Please Check Internet Connection and try again later ..", Toast.LENGTH_SHORT).show();
        }

        recview=findViewById(R.id.recview);
        // Temporary layout manager; each loader installs a reversed one when its list is built.
        recview.setLayoutManager(new LinearLayoutManager(this));

        db = FirebaseFirestore.getInstance();

        datalist = new ArrayList<>();
        adapter = new serial_item_firestore_adapter(datalist);

        recview.setAdapter(adapter);

        datalist.clear();

        // Root reference; the token is read from ipinfo/api_token beneath it.
        mDatabase = FirebaseDatabase.getInstance().getReference();

        // Get IP info and fetch country related content
        getApiTokenFromFirebase();


        //Pull To Refresh Action
        swipeRefreshLayout = findViewById(R.id.main_swipe_layoutId);
        // A refresh looks up the country again and rebuilds the list of that country.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            datalist.clear();
            getApiTokenFromFirebase();

            // Runs at once, so the spinner hides before the asynchronous token read and lookup
            // finish.
            swipeRefreshLayout.setRefreshing(false);
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the action bar behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @SuppressLint("MissingPermission")
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Builds the list for countries other than "IN" from the "Items" node. The query keeps
     * children whose "cat" equals the intent's category and takes the last 25 in that order.
     * Children with equal "cat" values are ordered by key, so for 30 matches the 25 with the
     * greatest keys are kept.
     */
    private void loadData() {
        ProductRef = FirebaseDatabase.getInstance().getReference().child("Items");
        mlayoutManager = new LinearLayoutManager(this);
        //NOTE: set true item from last
        mlayoutManager.setReverseLayout(true);
        // Reverse layout with stack-from-end places the last query result at the top. With the
        // ordering above, the greatest key is shown first.
        mlayoutManager.setStackFromEnd(true);
        recview = findViewById(R.id.recview);
        // Row content changes do not change the RecyclerView's own size, so layout can skip
        // re-measuring it.
        recview.setHasFixedSize(true);
        recview.setLayoutManager(mlayoutManager);

        Query query = ProductRef.orderByChild("cat")
                .equalTo(category)
                .limitToLast(25);
        FirebaseRecyclerOptions<Model_Realtime_Database> options = new FirebaseRecyclerOptions.Builder<Model_Realtime_Database>()
                .setQuery(query, Model_Realtime_Database.class).build();

        // Stopping the old adapter first keeps it from pushing updates after it has been replaced,
        // for example on a refresh.
        if (madapter != null) madapter.stopListening();
        madapter = new FirebaseRecyclerAdapter<Model_Realtime_Database, ServerOneDisplayViewHolder>(options) {

            @NonNull
            @Override
            public ServerOneDisplayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sample_layout, parent, false);
                return new ServerOneDisplayViewHolder(view);

            }

            @SuppressLint("CheckResult")
            @Override
            protected void onBindViewHolder(@NonNull ServerOneDisplayViewHolder holder, int position, @NonNull Model_Realtime_Database model) {

                try{
                    holder.nameText.setText(model.getName());
                    // Dismissing an already dismissed dialog does nothing, so every bind after the
                    // first is harmless.
                    progressDialog.dismiss();

                    // Tapping the row opens DetailsActivity, while the watch button below opens
                    // DetailsForIndiaActivity; both pass the entry's pid.
                    holder.itemView.setOnClickListener(view -> {
                        Intent intent = new Intent(SerialItemRealtimeActivity.this, DetailsActivity.class);
                        intent.putExtra("pid",model.getPid());
                        startActivity(intent);
                    });

                }catch (Exception e){
                    // A failure while binding is shown as a toast with the exception message
                    // instead of crashing the list.
                    Toast.makeText(SerialItemRealtimeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                try {
                    holder.watchNowBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SerialItemRealtimeActivity.this, DetailsForIndiaActivity.class);
                            intent.putExtra("pid",model.getPid());
                            startActivity(intent);
                        }
                    });
                }catch (Exception e){
                    Toast.makeText(SerialItemRealtimeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                progressDialog.dismiss();
            }
        };
        recview.setAdapter(madapter);
        // Rows appear asynchronously once the query delivers data, and the adapter keeps following
        // live changes until stopListening.
        madapter.startListening();
    }

    /**
     * India variant: it reads the "ItemsIn" node with the fixed "cat" value "india" and keeps the
     * last 21 matches. Both the row and the watch button open DetailsForIndiaActivity.
     */
    private void loadDataForIndia() {
        ProductRef = FirebaseDatabase.getInstance().getReference().child("ItemsIn");
        mlayoutManager = new LinearLayoutManager(this);
        //NOTE: set true item from last
        mlayoutManager.setReverseLayout(true);
        mlayoutManager.setStackFromEnd(true);
        recview = findViewById(R.id.recview);
        recview.setHasFixedSize(true);
        recview.setLayoutManager(mlayoutManager);

        Query query = ProductRef.orderByChild("cat")
                .equalTo("india")
                .limitToLast(21);

        FirebaseRecyclerOptions<Model_Realtime_Database> options = new FirebaseRecyclerOptions.Builder<Model_Realtime_Database>()
                .setQuery(query, Model_Realtime_Database.class).build();

        // Same replacement rule as loadData, so switching between the two variants on refresh
        // leaves only one adapter listening.
        if (madapter != null) madapter.stopListening();
        madapter = new FirebaseRecyclerAdapter<Model_Realtime_Database, ServerOneDisplayViewHolder>(options) {

            @NonNull
            @Override
            public ServerOneDisplayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sample_layout, parent, false);
                return new ServerOneDisplayViewHolder(view);

            }

            @SuppressLint("CheckResult")
            @Override
            protected void onBindViewHolder(@NonNull ServerOneDisplayViewHolder holder, int position, @NonNull Model_Realtime_Database model) {

                try{
                    holder.nameText.setText(model.getName());
                    progressDialog.dismiss();

                    // Unlike loadData, the row tap also goes to DetailsForIndiaActivity.
                    holder.itemView.setOnClickListener(view -> {
                        Intent intent = new Intent(SerialItemRealtimeActivity.this, DetailsForIndiaActivity.class);
                        intent.putExtra("pid",model.getPid());
                        startActivity(intent);
                    });

                }catch (Exception e){
                    Toast.makeText(SerialItemRealtimeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                try {
                    holder.watchNowBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SerialItemRealtimeActivity.this, DetailsForIndiaActivity.class);
                            intent.putExtra("pid",model.getPid());
                            startActivity(intent);
                        }
                    });
                }catch (Exception e){
                    Toast.makeText(SerialItemRealtimeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                progressDialog.dismiss();
            }
        };
        recview.setAdapter(madapter);
        madapter.startListening();
    }

    /**
     * Reads the token on create and on each refresh. If it is missing or the read is cancelled,
     * neither list is loaded.
     */
    private void getApiTokenFromFirebase() {
        // A single-value listener fires once and detaches itself, so each call makes exactly one
        // read.
        mDatabase.child("ipinfo").child("api_token").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    apiToken = dataSnapshot.getValue(String.class);
                    Log.d(TAG, "Fetched API token");

                    // Now fetch IP info using the token
                    fetchIPInfoAndBlockContent(apiToken);
                } else {
                    Log.e(TAG, "API token not found in Firebase.");
                    Toast.makeText(SerialItemRealtimeActivity.this, "API token missing!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Only logged: no toast is shown, no list is loaded, and the progress dialog stays
                // up.
                Log.e(TAG, "Error fetching API token: " + databaseError.getMessage());
            }
        });
    }

    /**
     * Looks up the device's public IP and reads its two-letter country code from the JSON reply. A
     * new OkHttpClient is built on every call.
     */
    private void fetchIPInfoAndBlockContent(String apiToken) {
        OkHttpClient client = new OkHttpClient();
        // The endpoint can be overridden through the "ipinfo.url" system property. The token is
        // appended as the only query parameter, so an override must not already carry a query
        // string.
        String url = System.getProperty("ipinfo.url", "https://ipinfo.io/json") + "?token=" + apiToken;

        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue delivers both callbacks on an OkHttp background thread, which is why every UI
        // change below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // On a network failure no list is loaded and the progress dialog stays up.
                runOnUiThread(() -> Toast.makeText(SerialItemRealtimeActivity.this, "Failed to get IP info", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success response loads no list and shows no message; JSON without
                // "country" loads no list and shows the failure toast.
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so the body can be read only
                    // this once.
                    String jsonData = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        String country = jsonObject.getString("country");

                        // Switch to the main thread and update the UI
                        runOnUiThread(() -> {
                            // Call a method to block content based on country
                            blockContentBasedOnCountry(country);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> Toast.makeText(SerialItemRealtimeActivity.this, "Failed to get IP info", Toast.LENGTH_SHORT).show());
                    }
                } else {
                    // Closing the unread response releases its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Compared ignoring case, so "IN" and "in" both load the India list. Every other value,
     * including an empty string, loads the regular list.
     */
    private void blockContentBasedOnCountry(String country) {
        // Check if the country is India

        if (country.equalsIgnoreCase("IN")) {
            // Load India-specific content

            loadDataForIndia();
        }
        else {
            // Load regular content for other countries

            loadData();
        }
    }

    /* VPN Checking method
     * Method name: checkVPN()
     * Return: Void method*/
    private void checkVPN() {
        // Create Alert using Builder class
        if(isVPN()){
            // The dialog cannot be cancelled by back or by an outside tap, so it can only be left
            // through Retry.
            new AlertDialog.Builder(this)
                    .setTitle("VPN Detected!!")
                    .setCancelable(false)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            checkVPN();
                        }
                    })
                    .setMessage("Sorry!!..You can't use this app with VPN Network. Please disconnect the VPN before using this app")
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The re-check runs before the dismiss, so while a VPN is still
                            // detected a new blocking dialog is already up when this one closes.
                            checkVPN(); // Re-check the VPN status
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    // Check if particular VPN is running or not
    public boolean isVPN() {
        // Walks every network interface and compares the name of the most recent interface
        // reported as up with the substrings "tun", "ppp" and "pptp". For example, lo (up)
        // followed by tun0 (up) returns true at tun0. Any exception, such as a failed interface
        // listing, is logged and counts as no VPN.
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            List<NetworkInterface> interfaces = Collections.list(niList);
            String intfName ="";
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp())
                    intfName=intf.getName();
                if (intfName.contains("tun") || intfName.contains("ppp")||intfName.contains("pptp")){
                    return true;
                }
            }
        }
        catch (Exception e) {
            Log.d("vpnError","isVPN: "+e.toString());
        }
        // VPN not found.
        return false;
    }


    /**
     * Each call builds a new AdView and removes whatever the container held before it.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AdsUnit.BANNER);
        adView.setAdSize(getAdSize());

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Start loading the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units for the adaptive
     * banner. For example, 1080 px at density 2.625 gives 1080 / 2.625 = 411.4, which truncates to
     * 411. On API 30 and up, the current window bounds are used instead of the display width.
     */
    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics display = getResources().getDisplayMetrics();
        int adWidthPixels = display.widthPixels;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            adWidthPixels = windowMetrics.getBounds().width();
        }

        float density = display.density;
        int adWidth = (int) (adWidthPixels / density);

        // The ads SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onStart() {
        // Runs every time the activity becomes visible again, so returning from settings re-runs
        // the VPN check.
        super.onStart();
        //call checkVPN() method when app is open
        checkVPN();
    }

    /**
     * Loads one interstitial ad asynchronously. Once it loads, it becomes the one
     * showInterstitialAd will display.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, AdsUnit.INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.d(TAG, "Interstitial Ad Loaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the reference before reloading means a second show cannot reuse
                        // the ad that was just dismissed.
                        mInterstitialAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.e(TAG, "Interstitial Ad Failed to Show: " + adError.getMessage());
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On a load failure mInterstitialAd stays as it was, so a later show call just
                // runs its action.
                Log.e(TAG, "Interstitial Ad Failed to Load: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Shows the loaded interstitial if there is one and runs action after it is dismissed; with no
     * ad loaded, action runs immediately. The callback set here replaces the one set at load, so
     * after dismissal this one runs action and then starts a new load.
     */
    private void showInterstitialAd(Runnable action) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SerialItemRealtimeActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    action.run();
                    loadInterstitialAd();
                }
            });
        } else {
            action.run();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Remove any pending callbacks to prevent memory leaks
        handler.removeCallbacks(warningRunnable);
        handler.removeCallbacks(adRunnable);
        if (madapter != null) madapter.stopListening();
        // adView is always created in onCreate by loadBanner, so it is set by the time this runs.
        adView.destroy();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets text and
     * click listeners.
     */
    private class ServerOneDisplayViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        CardView displayMainLayout;
        ImageView watchNowBtn;

        private ServerOneDisplayViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.sample_nameId);
            watchNowBtn = itemView.findViewById(R.id.watchNowButtonId);
            displayMainLayout = itemView.findViewById(R.id.displayMainLayout);
        }
    }
}
