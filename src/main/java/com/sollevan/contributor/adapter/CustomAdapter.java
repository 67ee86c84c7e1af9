/*
 * Shows SavedCategory rows in a RecyclerView, each row a single CheckBox labelled with the
 * category name, whose checked state is read from the item and written back to it. The list lives
 * in a static field, so every instance shares it and the adapter built last replaces it.
 * getCategoryList returns that same list, ticks included.
 */
package com.sollevan.contributor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevan.contributor.R;
import com.sollevan.contributor.model.Category.SavedCategory;

import java.util.ArrayList;

/**
 * Category rows with a check box each; ticking a row marks its SavedCategory selected.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

    /**
     * The list last shown, so that a screen opened again can keep the earlier choices.
     */
    public static ArrayList<SavedCategory> savedCategoryArrayList;

    private final Context context;

    public CustomAdapter(Context context, ArrayList<SavedCategory> categories) {
        this.context = context;
        // Assigns the static field, so building a second adapter also changes the list that an
        // earlier one reads.
        savedCategoryArrayList = categories;
    }

    public ArrayList<SavedCategory> getCategoryList() {
        return savedCategoryArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs the root view of item_category to be a CheckBox.
        return new ViewHolder((CheckBox) LayoutInflater.from(context)
                .inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedCategory category = savedCategoryArrayList.get(position);
        // A recycled holder still carries the previous row's listener; clearing it first stops
        // setChecked below from writing this row's state into that other category.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(category.getCategory());
        holder.checkBox.setChecked(category.getSelected());
        // The lambda captures this row's category, so a tick changes only that SavedCategory.
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> category.setSelected(isChecked));
    }

    @Override
    public int getItemCount() {
        return savedCategoryArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}
