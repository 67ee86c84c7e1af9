/*
 * Binds a list of Country_ objects to a spinner, writing each country's name into the given
 * TextView of the closed view and of each drop-down row.
 */
package com.sollevan.contributor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sollevan.contributor.model.Country.Country_;

import java.util.List;

/**
 * Shows each country's name, in the spinner and in its drop-down.
 */
public class CountryAdapter extends ArrayAdapter<Country_> {

    /**
     * Id of the TextView inside layoutRes that shows the name; the same id is also passed to the
     * superclass.
     */
    private final int textViewId;

    public CountryAdapter(Context context, int layoutRes, int textViewId, List<Country_> countries) {
        super(context, layoutRes, textViewId, countries);
        this.textViewId = textViewId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return showName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return showName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Overwrites the text ArrayAdapter set from the item's toString with the country's getName.
     */
    private View showName(View view, int position) {
        ((TextView) view.findViewById(textViewId)).setText(getItem(position).getName());
        return view;
    }
}
