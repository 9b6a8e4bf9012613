package com.zenlanex.mobilenumberlocationinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Sharedpref file name
	private static final String PREF_NAME = "GPS Tools";

	// Constructor
	public PrefManager(Context context) {
		this._context = context;
		// This preferences file is readable only by this app.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}


}
