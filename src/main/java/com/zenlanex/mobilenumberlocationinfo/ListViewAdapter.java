/*
 * Adapts a list of WorldPopulation entries to rows that show a code and a country name, with text
 * filtering. The constructor keeps the caller's list as the displayed list and copies its entries
 * into a second list. filter rebuilds the displayed list from that copy, so the caller's list is
 * cleared and refilled on every search.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {


    Context mContext;
    LayoutInflater inflater;
    private List<WorldPopulation> worldpopulationlist = null;
    /**
     * Holds every entry as it stood at construction. filter reads from it but never changes it,
     * which is what lets an empty search restore the full list.
     */
    private ArrayList<WorldPopulation> arraylist;


    public ListViewAdapter(Context context, List<WorldPopulation> worldpopulationlist) {
        mContext = context;
        this.worldpopulationlist = worldpopulationlist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<WorldPopulation>();
        this.arraylist.addAll(worldpopulationlist);
    }

    public class ViewHolder {
        TextView code;
        TextView country;
    }

    @Override
    public int getCount() {
        return worldpopulationlist.size();
    }

    @Override
    public WorldPopulation getItem(int position) {
        return worldpopulationlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Only a freshly inflated row looks up its two TextViews. Recycled rows take them from the
        // holder stored as the view's tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custom_isd_codes, null);

            holder.code = (TextView) view.findViewById(R.id.number_code);
            holder.country = (TextView) view.findViewById(R.id.country_code);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.code.setText(worldpopulationlist.get(position).getCode());
        holder.country.setText(worldpopulationlist.get(position).getName());

        return view;
    }

    // Filters the list by code or country name
    public void filter(String charText) {
        // For an entry with code "44" and name "United Kingdom", the text "4" matches through the
        // code and "king" through the name. The else-if adds an entry at most once even when both
        // match.
        charText = charText.toLowerCase(Locale.getDefault());
        worldpopulationlist.clear();
        if (charText.length() == 0) {
            worldpopulationlist.addAll(arraylist);
        } else {
            for (WorldPopulation wp : arraylist) {
                if (wp.getCode().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    worldpopulationlist.add(wp);
                } else if (wp.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    worldpopulationlist.add(wp);
                }
            }
        }
        // Without this call the ListView would keep drawing rows from before the list was rebuilt.
        notifyDataSetChanged();
    }
}
