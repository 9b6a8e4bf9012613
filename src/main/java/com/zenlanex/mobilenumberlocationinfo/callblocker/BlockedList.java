/*
 * Shows every number stored by DatabaseClass in a list whose rows let the user switch message and
 * call blocking on or off, or delete the number. loadData reads all rows into two parallel lists:
 * items holds the models the adapter displays, and numbers holds the keys used for database edits.
 * It then attaches a fresh adapter. Each row listener opens its own DatabaseClass, writes one
 * change and closes it, and a delete then calls loadData so the list is rebuilt from the database.
 * The DC field is shared and overwritten by each of these paths.
 */
package com.zenlanex.mobilenumberlocationinfo.callblocker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.zenlanex.mobilenumberlocationinfo.R;

import java.util.ArrayList;

public class BlockedList extends Activity {
    DatabaseClass DC;
    ListView BlockList;
    ListAdapter numberList;
    ArrayList<String> numbers;
    /**
     * items and numbers are filled in the same loop, so index i in both lists refers to the same
     * database row; the row listeners rely on this to turn a list position into a number.
     */
    private ArrayList<ListModel> items = null;
    private AdChoicesView adChoicesView;
    private LinearLayout adView;
    private NativeAd nativeAd;
    private RelativeLayout nativeAdContainer;

    private static final int CONTACT_PICKER_RESULT = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        BlockList = (ListView) findViewById(R.id.list_item_iterator);
        loadData();
    }

    /**
     * Replaces both lists with the current database contents. columnName() is read by position: 0
     * is the number, 1 the message flag and 2 the call flag. A flag counts as set only when its
     * stored string equals "1", so a row ("12345", "1", "0") becomes a ListModel with message
     * blocking on and call blocking off.
     */
    private void loadData() {
        try {
            DC = new DatabaseClass(this);
            DC.open();
            Cursor cursor = DC.getData();
            int indexName = cursor.getColumnIndex(DC.columnName()[0]);
            int indexMSG = cursor.getColumnIndex(DC.columnName()[1]);
            int indexCALL = cursor.getColumnIndex(DC.columnName()[2]);
            numbers = new ArrayList<String>();
            items = new ArrayList<ListModel>();
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                items.add(new ListModel(cursor.getString(indexName), cursor.getString(indexMSG).equals("1"), cursor.getString(indexCALL).equals("1")));
                numbers.add(cursor.getString(indexName));
                cursor.moveToNext();
            }
            cursor.close();
            DC.close();
        } catch (Exception e) {
            System.out.println(e);
            DC.close();
        }

        // A new adapter is set on every load instead of notifying the old one, so the ListView
        // picks up the rebuilt lists.
        numberList = new ListAdapter();
        BlockList.setAdapter(numberList);
    }

    /**
     * Back opens BlockSelection as a new activity instead of the default behaviour of finishing
     * this one.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(getApplicationContext(), BlockSelection.class);
        startActivity(in);
    }

    /**
     * Reads straight from the activity's items field, so getCount and getItem always reflect the
     * most recently loaded list.
     */
    private class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;

        public ListAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on every call; convertView is not reused.
            View vi = inflater.inflate(R.layout.items, null);
            // get the row's model
            ListModel model = items.get(position);
            // find views
            TextView txtNumber = (TextView) vi.findViewById(R.id.number);
            CheckBox chkMSG = (CheckBox) vi.findViewById(R.id.chkMsg);
            CheckBox chkCALL = (CheckBox) vi.findViewById(R.id.chkCall);
            ImageButton btnDelete = (ImageButton) vi.findViewById(R.id.btnDelete);
            // initialize
            txtNumber.setText(model.getNumber());
            // Initial states are set before the listeners are attached, so showing a row does not
            // write anything back to the database.
            chkMSG.setChecked(model.getMsg());
            chkCALL.setChecked(model.getCall());

            // The final position is captured, and the write targets numbers at that index, so it
            // depends on numbers matching the order of the displayed items.
            chkMSG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DC = new DatabaseClass(BlockedList.this);
                    DC.open();
                    DC.EditMSG(numbers.get(position), isChecked);
                    DC.close();
                }
            });

            chkCALL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DC = new DatabaseClass(BlockedList.this);
                    DC.open();
                    DC.EditCALL(numbers.get(position), isChecked);
                    DC.close();
                }
            });

            // After the row is deleted, loadData reloads both lists and swaps in a new adapter, so
            // the row disappears and the rows after it shift up one position.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DC = new DatabaseClass(BlockedList.this);
                    DC.open();
                    DC.DeleteData(numbers.get(position));
                    DC.close();
                    loadData();
                }
            });

            return vi;
        }

    }
}
