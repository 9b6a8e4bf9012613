package com.zenlanex.mobilenumberlocationinfo.gpstracker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.zenlanex.mobilenumberlocationinfo.R;
import com.zenlanex.mobilenumberlocationinfo.locationhistory.DBAdapter;

import java.util.ArrayList;

/**
 * Lists saved location rows: cursor column 0 is shown as the date and column 3 as the address.
 */
public class MyDataAdapter extends RecyclerView.Adapter<MyDataAdapter.ViewHolder> {

	static Activity activity;
	public static ArrayList<LatLng> latlongs;

	ArrayList<String> date = new ArrayList<String>();
	ArrayList<String> address = new ArrayList<String>();

	Cursor cursor;
	DBAdapter database;

	/**
	 * Copies every row into the date and address lists once. Later table changes show only in a
	 * new adapter.
	 */
	public MyDataAdapter(Activity host) {

		activity = host;
		database = new DBAdapter(host);
		database.openDatabase();
		cursor = database.getAllValues();
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {

			date.add(cursor.getString(0));
			address.add(cursor.getString(3));
			cursor.moveToNext();
		}

	}

	@Override
	public MyDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_card, parent, false);

		ViewHolder vh = new ViewHolder(v);
		return vh;

	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The position indexes the lists filled in the constructor.
		holder.info_textView.setText(date.get(position));
		holder.text.setText(address.get(position));
		cursor.moveToNext();

	}

	@Override
	public int getItemCount() {
		// The count comes from the cursor, not the lists. The two agree only while the cursor's
		// row count stays unchanged.
		return cursor.getCount();
	}

	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		// each data item is just a string in this case\
		TextView info_textView;
		TextView text;
		ImageView copy;

		public ViewHolder(View v) {
			super(v);
			info_textView = (TextView) v.findViewById(R.id.textView1);
			text = (TextView) v.findViewById(R.id.textView2);
			this.copy = (ImageView) v.findViewById(R.id.ivCopy);
			v.setOnClickListener(new ItemClickListener());
			copy.setOnClickListener(new CopyClickListener());

		}

		class ItemClickListener implements OnClickListener {
			@Override
			public void onClick(View v) {
			}
		}

		class CopyClickListener implements OnClickListener {
			@Override
			public void onClick(View v) {
				// Uses the static activity field, which the constructor sets.
				ClipboardManager clipboard = (ClipboardManager) activity
						.getSystemService(Activity.CLIPBOARD_SERVICE);

				// Copies the address text shown in this row.
				ClipData clip = ClipData.newPlainText("text", text.getText()
						.toString());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(activity, "Location Copied", Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
