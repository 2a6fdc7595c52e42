/*
 * Plays one item: it takes the pid extra from the starting intent, reads that child of node once,
 * and loads the child's stored link into the WebView. When the child holds no value or the read is
 * cancelled, nothing is loaded and the page stays blank.
 */
package com.torveria.banglaserialandnatok;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torveria.database_model.Model_Realtime_Database;

/**
 * Plays one item: reads node/pid once from the Realtime Database and loads the item's link in
 * the WebView.
 */
public class DetailsActivity extends AppCompatActivity {

    /**
     * onCreate reads this field, so a subclass can change it in an instance initializer, which
     * runs first; DetailsForIndiaActivity does this to read ItemsIn.
     */
    protected String node = "Items";
    private WebView detailsWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        this.detailsWebView = findViewById(R.id.detailsWebViewId);
        String pid = getIntent().getStringExtra("pid");
        FirebaseDatabase.getInstance().getReference().child(node).child(pid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The snapshot's fields are filled in by name through the model's
                        // no-argument constructor.
                        Model_Realtime_Database model = snapshot.getValue(Model_Realtime_Database.class);
                        if (model != null) {
                            detailsWebView.loadUrl(model.getLink());
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }
}
