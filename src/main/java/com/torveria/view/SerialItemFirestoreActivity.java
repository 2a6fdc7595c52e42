/*
 * Lists video items for the category passed in the launching intent and shows banner and
 * interstitial ads around them. In onCreate, ads start loading and a VPN check runs. Then a
 * one-time Realtime Database read fetches a token for an IP lookup, and the country code from that
 * lookup picks the data source: a Realtime Database list for "IN", otherwise a Firestore query by
 * category. The shared progress dialog is dismissed by whichever loader delivers rows first. The
 * shared handler runnables and the live adapter are released in onDestroy. Swipe-to-refresh reruns
 * only the Firestore query.
 */
package com.torveria.view;

import android.app.ProgressDialog;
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
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.torveria.adapter.serial_item_firestore_adapter;
import com.torveria.ads.AdsUnit;
import com.torveria.banglaserialandnatok.DetailsForIndiaActivity;
import com.torveria.banglaserialandnatok.R;
import com.torveria.database_model.Model_Firestore_Database;
import com.torveria.database_model.Model_Realtime_Database;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Activity whose content load is driven by callback chains rather than by onCreate directly, so
 * the list stays empty until the token read, the HTTP lookup and the chosen query have all
 * completed.
 */
public class SerialItemFirestoreActivity extends AppCompatActivity {

    /**
     * Taken from the "BUTTON_NAME" extra and shown as the action bar title.
     */
    String button_name;
    /**
     * Taken from the "CATEGORY" extra and matched against the Firestore "category" field in
     * loadData; it is null if the extra is absent.
     */
    String category;
    private ActionBar actionBar;
    private ProgressDialog progressDialog;
    /**
     * Created during construction, so it posts to the main thread's looper; both runnables posted
     * to it are removed in onDestroy.
     */
    private Handler handler = new Handler();
    private Runnable warningRunnable;
    private Runnable adRunnable;
    RecyclerView recview;
    serial_item_firestore_adapter adapter;
    /**
     * Shared by reference with adapter, so loadData appends into the very list the adapter
     * displays; callers clear it before reloading to avoid duplicate rows.
     */
    ArrayList<Model_Firestore_Database> datalist;
    FirebaseFirestore db;
    private static final String TAG = "SerialItemFirestoreActivity";
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager mlayoutManager;
    DatabaseReference ProductRef;
    /**
     * Stays null unless the India path ran, which is why onDestroy checks it before stopping.
     */
    private FirebaseRecyclerAdapter<Model_Realtime_Database, ServerOneDisplayViewHolder> madapter;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Null until a load succeeds and again after the ad is dismissed in the load-time callback;
     * showInterstitialAd uses null to mean no ad is ready.
     */
    private InterstitialAd mInterstitialAd;
    private String apiToken;
    private DatabaseReference mDatabase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_item_firestore);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks it in
        // the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        button_name=getIntent().getStringExtra("BUTTON_NAME");
        category=getIntent().getStringExtra("CATEGORY");
        actionBar=getSupportActionBar();
        actionBar.setTitle(button_name);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        FirebaseApp.initializeApp(this);
        // The SDK is initialised on a background thread with an empty completion callback; the
        // banner and interstitial loads below are requested right after it starts.
        new Thread(
                () -> {
                    // Initialize the Google Mobile Ads SDK on a background thread.
                    MobileAds.initialize(this, initializationStatus -> {});
                })
                .start();
        adContainerView = findViewById(R.id.ad_view_container);
        loadBanner();
        // Load Interstitial Ad
        loadInterstitialAd();
        // Toast before showing ad (5 seconds earlier)
        warningRunnable = () -> Toast.makeText(SerialItemFirestoreActivity.this, "Ad is coming in 05 seconds...", Toast.LENGTH_SHORT).show();
        // The warning fires at 1000 ms and the ad at 6000 ms, so the 5 second gap matches the "05
        // seconds" in the text.
        handler.postDelayed(warningRunnable, 1000);

        // Show ad after 6 seconds
        adRunnable = () -> showInterstitialAd(() -> {
            // Any additional action to perform after the ad is dismissed
        });
        // If no interstitial has loaded by the 6 second mark, showInterstitialAd just runs the
        // empty action and nothing is shown; no later attempt is scheduled.
        handler.postDelayed(adRunnable, 6000); // 6 seconds delay
        // Also rerun from onStart, so the check happens on every return to the foreground.
        checkVPN();
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading please wait...");
        // The dialog stays up until either loadData succeeds or the India adapter binds its first
        // row.
        progressDialog.show();

        // Only a warning; the setup and the token request below still run without a connection.
        if(!isConnected()){
            Toast.makeText(this, "Please Check Internet Connection and try again later ..", Toast.LENGTH_SHORT).show();
        }


        recview=findViewById(R.id.recview);
        recview.setLayoutManager(new LinearLayoutManager(this));
        db=FirebaseFirestore.getInstance();
        datalist=new ArrayList<>();
        // This adapter stays attached unless loadDataForIndia later replaces it with the realtime
        // adapter.
        adapter=new serial_item_firestore_adapter(datalist);
        recview.setAdapter(adapter);
        datalist.clear();
        // Must be assigned before getApiTokenFromFirebase, which reads through this root
        // reference.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Fetch API token and start location verification
        getApiTokenFromFirebase();
        swipeRefreshLayout=findViewById(R.id.main_swipe_layoutId);
        // Clears first because loadData only appends. The refreshing indicator is turned off at
        // once, since get() is asynchronous and returns before the data arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
                    datalist.clear();
                    loadData();
                    swipeRefreshLayout.setRefreshing(false);
        });

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    /**
     * Returns true only when an active network exists and reports both available and connected;
     * any exception is logged and false is returned.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            connected = networkInfo != null
                    && networkInfo.isAvailable()
                    && networkInfo.isConnected();
            return connected;


        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * Appends up to 25 documents from the "Data" collection whose category equals the intent's
     * category, then refreshes the adapter and dismisses the dialog; it registers only a success
     * listener.
     */
    private void loadData() {
        db = FirebaseFirestore.getInstance();
        db.collection("Data").orderBy("category", Query.Direction.DESCENDING)
                .whereEqualTo("category", category).limit(25)
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                for (DocumentSnapshot ds : queryDocumentSnapshots.getDocuments()) {
                    // Each document is mapped onto the model by matching field names to its
                    // properties.
                    Model_Firestore_Database obj = ds.toObject(Model_Firestore_Database.class);
                    datalist.add(obj);
                }
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Shows the last 21 "ItemsIn" children with cat == "india", using a live
     * FirebaseRecyclerAdapter that replaces the Firestore adapter on the same RecyclerView.
     */
    private void loadDataForIndia() {
        ProductRef= FirebaseDatabase.getInstance().getReference().child("ItemsIn");
        mlayoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts the last item delivered by the query at the top,
        // e.g. items delivered as A, B, C appear as C, B, A.
        mlayoutManager.setReverseLayout(true);
        mlayoutManager.setStackFromEnd(true);
        recview=findViewById(R.id.recview);
        recview.setHasFixedSize(true);
        recview.setLayoutManager(mlayoutManager);


        // limitToLast(21) keeps the final 21 matches in query order, which is by "cat" and then by
        // key.
        com.google.firebase.database.Query query= ProductRef.orderByChild("cat").equalTo("india")
                .limitToLast(21);
        FirebaseRecyclerOptions<Model_Realtime_Database> options =
                new FirebaseRecyclerOptions.Builder<Model_Realtime_Database>()
                        .setQuery(query, Model_Realtime_Database.class)
                        .build();

        // The adapter mirrors the query while listening; it starts at the end of this method and
        // stops in onDestroy.
        madapter = new FirebaseRecyclerAdapter<Model_Realtime_Database, ServerOneDisplayViewHolder>(options) {

            @Override
            public ServerOneDisplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_layout, parent, false);
                return new ServerOneDisplayViewHolder(view);

            }

            @Override
            protected void onBindViewHolder(ServerOneDisplayViewHolder holder, int position, final Model_Realtime_Database model) {
                try{
                    holder.nameText.setText(model.getName());
                    // Dismissing on each bind is repeated for every row; only the first call has a
                    // visible effect.
                    progressDialog.dismiss();

                    // Tapping anywhere on the row and tapping the watch button both open the same
                    // details screen with the item's pid.
                    holder.itemView.setOnClickListener((view) -> {
                        Intent intent = new Intent(SerialItemFirestoreActivity.this, DetailsForIndiaActivity.class);
                        intent.putExtra("pid", model.getPid());
                        startActivity(intent);
                    });
                }catch (Exception e) {
                    Toast.makeText(SerialItemFirestoreActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                try{
                    holder.watchNowBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(SerialItemFirestoreActivity.this, DetailsForIndiaActivity.class);
                            intent.putExtra("pid",model.getPid());
                            startActivity(intent);
                        }
                    });
                }catch (Exception e) {
                    Toast.makeText(SerialItemFirestoreActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();

            }
        };

        recview.setAdapter(madapter);

        // Without startListening the adapter would receive no snapshots and the list would stay
        // empty.
        madapter.startListening();
    }

    /**
     * Reads ipinfo/api_token once. A present value continues into the IP lookup; a missing value
     * only logs and toasts, so no content is loaded in that case.
     */
    private void getApiTokenFromFirebase() {
        mDatabase.child("ipinfo").child("api_token").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    apiToken = snapshot.getValue(String.class);
                    Log.d(TAG, "Fetched API token");

                    // Start location-based content filtering after getting token
                    fetchIPInfoAndBlockContent(apiToken);
                } else {
                    Log.e(TAG, "API token not found in Firebase.");
                    Toast.makeText(SerialItemFirestoreActivity.this, "API token missing!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read is only logged, so no content loads and the progress dialog
                // stays.
                Log.e(TAG, "Error fetching API token: " + error.getMessage());
            }
        });
    }

    private void fetchIPInfoAndBlockContent(String token) {
        OkHttpClient client = new OkHttpClient();
        // The base URL can be overridden by the "ipinfo.url" system property; the token is
        // appended as a "token" query parameter.
        String url = System.getProperty("ipinfo.url", "https://ipinfo.io/json") + "?token=" + token;

        Request request = new Request.Builder()
                .url(url)
                .build();

        // OkHttp runs these callbacks on a background thread, so every UI action inside them is
        // posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(SerialItemFirestoreActivity.this, "Failed to get IP info", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A non-2xx reply loads no content at all; a body without a "country" field loads
                // none either and shows the failure toast.
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it; the else branch closes the
                    // response itself.
                    String jsonData = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        String countryCode = jsonObject.getString("country");

                        // Switches to the main thread because the chosen loader touches views and
                        // adapters.
                        runOnUiThread(() -> blockContentBasedOnCountry(countryCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> Toast.makeText(SerialItemFirestoreActivity.this, "Failed to get IP info", Toast.LENGTH_SHORT).show());
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Case-insensitive, so both "IN" and "in" select the India list; any other code, including an
     * empty one, takes the Firestore path.
     */
    private void blockContentBasedOnCountry(String countryCode) {
        if (countryCode.equalsIgnoreCase("IN")) {
            // Load the India-specific content if the user is from India
           loadDataForIndia();
        } else {
            // Otherwise load the regular content
            loadData();
        }
    }

    private void checkVPN(){
        if(isVPN()) {
            // The dialog is non-cancelable, so back presses and outside taps cannot close it; only
            // Retry can.
            new AlertDialog.Builder(this)
                    .setTitle("VPN Detected!!")
                    .setCancelable(false) //this is for disabling cancel  option on click screen
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            checkVPN();
                        }
                    })
                    .setMessage("Sorry!!..You can't use this app with VPN Network. Please disconnect the VPN before using this app")
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A new dialog is shown first if a VPN is still detected, and only
                            // then is this one dismissed, so a dialog stays on screen until the
                            // check passes.
                            checkVPN();
                            dialog.dismiss();
                        }
                    })
                    .show();

        }
    }
    /**
     * Scans all network interfaces and returns true when a name contains "tun", "ppp" or "pptp",
     * e.g. lo then tun0, both up, returns true at tun0. Any exception is logged and yields false.
     */
    public boolean isVPN() {
        try {
            java.util.Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            String iface = "";
            for (NetworkInterface ni : Collections.list(nis)) {
                if (ni.isUp()){
                    // An interface that is down leaves iface holding the previous up interface's
                    // name, so the test below repeats on that name.
                    iface = ni.getName();
                }
                if(iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.d("vpnError","isVPN: " + e.toString());
        }
        return false;
    }
    /**
     * Builds a fresh adaptive banner on each call; removeAllViews keeps only this one in the
     * container.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AdsUnit.BANNER);
        adView.setAdSize(getAdSize());

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    public AdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Use the window width on API 30+, otherwise the display width, converted to dp.
        int adWidth = (int) ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? getWindowManager().getCurrentWindowMetrics().getBounds().width()
                : widthPixels) / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkVPN();
    }
    /**
     * On success, stores the ad and sets a callback that clears the field and loads a replacement
     * after dismissal; on failure it only logs, leaving the field unchanged.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, AdsUnit.INTERSTITIAL_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.d(TAG, "Interstitial Ad Loaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                loadInterstitialAd();  // Reload a new ad for next time
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Log.e(TAG, "Interstitial Ad Failed to Show: " + adError.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e(TAG, "Interstitial Ad Failed to Load: " + loadAdError.getMessage());
                    }
                });
    }
    // Function to show interstitial ad
    private void showInterstitialAd(Runnable action) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SerialItemFirestoreActivity.this);
            // Set after show(), this replaces the load-time callback. On dismissal it runs the
            // action and requests a new ad, and mInterstitialAd keeps the shown ad until that new
            // load succeeds.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                     action.run();  // Execute the action after ad dismissal
                    loadInterstitialAd();  // Reload a new ad for next time
                }
            });
        } else {
             action.run();  // Execute the action if ads are not available
        }
    }
    // Handle the lifecycle of the ads
    @Override
    protected void onDestroy() {
        // adView is assigned by loadBanner in onCreate, so it is non-null here.
        super.onDestroy();
        // Remove pending callbacks to avoid memory leaks
        handler.removeCallbacks(warningRunnable);
        handler.removeCallbacks(adRunnable);
        if (madapter != null) madapter.stopListening();
        adView.destroy();
    }

    /**
     * Caches the row views from sample_layout so binding does not repeat findViewById for each
     * row.
     */
    private class ServerOneDisplayViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView watchNowBtn;
        CardView displayMainLayout;
        private ServerOneDisplayViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.sample_nameId);
            watchNowBtn=itemView.findViewById(R.id.watchNowButtonId);
            displayMainLayout=itemView.findViewById(R.id.displayMainLayout);


        }
    }

}
