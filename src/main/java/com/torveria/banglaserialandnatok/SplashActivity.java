/*
 * Shows a splash screen with a spinner, initializes Firebase, and then after a fixed delay opens
 * HomeActivity and closes itself.
 */
package com.torveria.banglaserialandnatok;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

public class SplashActivity extends AppCompatActivity {

    private ProgressBar circularProgressBar;

    /**
     * Created on the main thread, so the delayed task also runs on the main thread and can hide
     * the progress bar safely.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FirebaseApp.initializeApp(this);
        this.circularProgressBar = findViewById(R.id.circularProgressBar);
        intentToHomeScreen();
    }

    public void intentToHomeScreen() {
        // Home opens after a fixed 5000 ms, unless the splash is destroyed first, and finish() in
        // startApp keeps the splash off the back stack.
        handler.postDelayed(() -> {
            startApp();
            this.circularProgressBar.setVisibility(View.GONE);
        }, 5000L);
    }

    public void startApp() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending post, so the delayed launch cannot start HomeActivity
        // after this screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
