/*
 * Shows the serial-list screen, with an adaptive banner ad across the bottom container and three
 * category rows that each open a dialog for choosing one of two list screens. onCreate starts ad
 * SDK initialization on a worker thread, loads the banner and wires the rows. The VPN check runs
 * in onCreate and again in every onStart, so returning to the screen repeats it. adView is created
 * in onCreate and destroyed in onDestroy.
 */
package com.torveria.banglaserialandnatok;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.torveria.ads.AdsUnit;
import com.torveria.view.SerialItemFirestoreActivity;
import com.torveria.view.SerialItemRealtimeActivity;

import java.net.NetworkInterface;
import java.util.Collections;

public class SerialListActivity extends AppCompatActivity {

    /**
     * Kept so the title and the up arrow can be set once the layout is in place.
     */
    private ActionBar actionBar;

    /**
     * Set by loadBanner; onDestroy relies on onCreate having set it.
     */
    private AdView adView;

    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_list);
        this.actionBar = getSupportActionBar();
        this.actionBar.setTitle("সিরিয়াল লিস্ট");
        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);

        // The banner is requested right after this thread starts, without waiting for the
        // completion callback, which is empty.
        new Thread(
                () -> {
                    // Initialize the Google Mobile Ads SDK on a background thread.
                    MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        }
                    });
                })
                .start();

        this.adContainerView = findViewById(R.id.ad_view_container);
        loadBanner();

        checkVPN();

        setupButtonClicks();

    }


    @Override
    protected void onStart() {
        super.onStart();
        checkVPN();

    }

    /**
     * The dialog cannot be cancelled, so Retry is the only way out: it calls this method again,
     * which opens a fresh dialog while a VPN interface is still up, and then dismisses the old
     * one.
     */
    private void checkVPN() {
        boolean vpn = isVPN();
        if (vpn) {
            new AlertDialog.Builder(this)
                    .setTitle("VPN Detected!!")
                    .setCancelable(false)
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
                            checkVPN();
                            dialog.dismiss();

                        }
                    })
                    .show();
        }
    }

    /**
     * Scans every network interface and returns true when one that is up has a name containing
     * "tun", "ppp" or "pptp". A down interface keeps the empty name, so it never matches. Any
     * exception is logged and treated as no VPN.
     */
    public boolean isVPN() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String iface = "";
                if (networkInterface.isUp()) {
                    iface = networkInterface.getName();
                }
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.d("vpnError", "isVPN: " + e.toString());
        }
        return false;
    }

    /**
     * The container is cleared first so only this one ad view sits inside it.
     */
    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AdsUnit.BANNER);

        adView.setAdSize(getAdSize());

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Turns the window width in pixels into density-independent pixels for the adaptive banner.
     * For example, 1080 px at density 2.75 gives 392.7, which the int cast cuts to 392 dp.
     */
    public AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidthPixels = displayMetrics.widthPixels;

        // On API 30+ use the current window bounds instead of the display width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            adWidthPixels = bounds.width();
        }

        float density = displayMetrics.density;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * The three rows pass the category keys "one", "two" and "three" along with their display
     * names.
     */
    private void setupButtonClicks() {
        setupButtonClick(R.id.serverOneId, "জলসা সিরিয়াল", "one");
        setupButtonClick(R.id.serverTwoId, "জি সিরিয়াল", "two");
        setupButtonClick(R.id.serverThreeId, "অন্যান্য সিরিয়াল", "three");
    }

    /**
     * Each tap inflates and builds a new dialog. Both of its options send the same BUTTON_NAME and
     * CATEGORY extras; the choice only decides whether the Firestore or the Realtime list screen
     * opens. The dialog is dismissed after the launch so it is gone when the user comes back.
     */
    private void setupButtonClick(int buttonId, final String buttonName, final String category) {

        LinearLayout buttonServer = findViewById(buttonId);
        buttonServer.setOnClickListener(v -> {
            // Inflate the layout for the AlertDialog
            View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog, null);

            // Create the AlertDialog builder
            final android.app.AlertDialog.Builder serialDialogBuilder = new android.app.AlertDialog.Builder(this);
            serialDialogBuilder.setView(dialogView);

            LinearLayout alertDialogButtonServerOne = dialogView.findViewById(R.id.alert_dialogButtonServerOneId);
            LinearLayout alertDialogButtonServerTwo = dialogView.findViewById(R.id.alert_dialogButtonServerTwoId);

            final android.app.AlertDialog alertDialog = serialDialogBuilder.create();
            alertDialog.setCancelable(true);

            alertDialogButtonServerOne.setOnClickListener(v1 -> {
                Intent intent = new Intent(this, SerialItemFirestoreActivity.class);
                intent.putExtra("BUTTON_NAME", buttonName);
                intent.putExtra("CATEGORY", category);
                startActivity(intent);
                alertDialog.dismiss();
            });
            alertDialogButtonServerTwo.setOnClickListener(v12 -> {
                Intent intent = new Intent(this, SerialItemRealtimeActivity.class);
                intent.putExtra("BUTTON_NAME", buttonName);
                intent.putExtra("CATEGORY", category);
                startActivity(intent);
                alertDialog.dismiss();
            });
            alertDialog.show();
        });

    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes this screen, so the up arrow acts like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
