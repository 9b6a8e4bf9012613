/*
 * Builds the spinner rows for a list of Model entries. The closed spinner and its drop-down list
 * both go through getCustomView, which inflates custom_spinner_items and fills a code view and a
 * country-name view from the Model at that position. The list given to the constructor is kept as
 * data and also passed to ArrayAdapter, so a position means the same row to both.
 */
package com.zenlanex.mobilenumberlocationinfo.LocationService;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenlanex.mobilenumberlocationinfo.R;

import java.util.ArrayList;

public class Adapter extends ArrayAdapter<Model> {
    ArrayList<Model> data;
    LayoutInflater inflater;
    /**
     * Set to the Model of whichever row was built last, so it follows drawing order, not the
     * user's selection.
     */
    public Model spinnerValue = null;
    Context context;
    Resources res;

    public Adapter(Activity activity, int textViewResourceId, ArrayList<Model> objects, Resources resLocal) {
        super(activity, textViewResourceId, objects);

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = objects;
        res = resLocal;
    }

    /**
     * Drop-down rows use the same layout and binding as the closed view.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // This function is called for each row ( Called data.size() times )
    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {


        View v = inflater.inflate(R.layout.custom_spinner_items, parent, false);
        spinnerValue = data.get(position);

        TextView tvCountryName = (TextView) v.findViewById(R.id.tv_country_name_spinner);
        TextView tvCountryCode = (TextView) v.findViewById(R.id.tv_country_code_spinner);

        // LocationActivity sends the same getCode() on as the prefix, so what this column shows
        // is what gets sent.
        tvCountryCode.setText(spinnerValue.getCode());
        tvCountryName.setText(spinnerValue.getCountry());


        return v;
    }
}
