/*
 * Shows the home screen and wires its start button to launch SerialListActivity with a plain
 * intent, so that screen gets no extras from here.
 */
package com.torveria.banglaserialandnatok;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Button homeStartButton = findViewById(R.id.homeStartButtonId);
        // The start button is the only way into the category list.
        homeStartButton.setOnClickListener(v -> startActivity(new Intent(this, SerialListActivity.class)));
    }
}
