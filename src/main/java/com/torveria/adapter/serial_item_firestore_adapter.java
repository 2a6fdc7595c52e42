/*
 * Binds a list of Firestore item models to rows inflated from sample_layout, one row per element
 * in list order. Each bind writes the item's name into the row. It puts one click listener on both
 * the row and its watch button, so either tap starts DetailsActivity with the item's pid as the
 * "pid" extra.
 */
package com.torveria.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torveria.banglaserialandnatok.DetailsActivity;
import com.torveria.banglaserialandnatok.R;
import com.torveria.database_model.Model_Firestore_Database;

import java.util.ArrayList;

/**
 * Shows the Firestore documents as sample_layout rows. Tapping the row or the watch button opens
 * DetailsActivity for the document's pid, as the Realtime rows do.
 */
public class serial_item_firestore_adapter extends RecyclerView.Adapter<serial_item_firestore_adapter.ViewHolder> {

    /**
     * This is the caller's own list, not a copy. Its size bounds the positions RecyclerView binds,
     * and changes to it show only after the caller notifies the adapter.
     */
    ArrayList<Model_Firestore_Database> datalist;

    public serial_item_firestore_adapter(ArrayList<Model_Firestore_Database> datalist) {
        this.datalist = datalist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Model_Firestore_Database model = datalist.get(position);
        holder.nameText.setText(model.getName());
        // The listener captures this position's model, so when a holder is rebound both views get
        // a new listener for the new item.
        View.OnClickListener openDetails = view -> {
            Intent intent = new Intent(view.getContext(), DetailsActivity.class);
            intent.putExtra("pid", model.getPid());
            view.getContext().startActivity(intent);
        };
        holder.itemView.setOnClickListener(openDetails);
        holder.watchNowBtn.setOnClickListener(openDetails);
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView watchNowBtn;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.sample_nameId);
            watchNowBtn = itemView.findViewById(R.id.watchNowButtonId);
        }
    }
}
