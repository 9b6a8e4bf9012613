/*
 * Keeps one SQLiteOpenHelper per database name. When the database file does not exist yet, it
 * fills the file by running the asset script name.sql one statement at a time. getInstance caches
 * helpers in a static map under the class lock and builds them with the application context, so
 * every caller asking for the same name shares one helper and its connection. rawQuery is a
 * shortcut that opens the database for reading and runs SQL that takes no arguments.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The bundled read-only database. It is created on first use from the script assets/NAME.sql,
 * which holds the schema and the data, one statement per line.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper. The script runs only from onCreate, which happens only when no
     * database file exists yet.
     */
    private static final int VERSION = 1;
    private static final Map<String, DataBaseHelper> instances = new HashMap<String, DataBaseHelper>();
    private final Context context;
    private final String name;

    private DataBaseHelper(Context context, String name) {
        super(context, name, null, VERSION);
        this.context = context;
        this.name = name;
    }

    public static synchronized DataBaseHelper getInstance(Context context, String name) {
        DataBaseHelper helper = instances.get(name);
        if (helper == null) {
            // Storing the application context means the cached helper does not keep alive the
            // activity that first asked for it.
            helper = new DataBaseHelper(context.getApplicationContext(), name);
            instances.put(name, helper);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The delimiter splits the script at a semicolon followed by optional whitespace and a
        // newline, so a semicolon in the middle of a line does not end a statement. A final
        // statement with no trailing newline is still returned by next.
        try (InputStream in = context.getAssets().open(name + ".sql");
             Scanner script = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n")) {
            while (script.hasNext()) {
                String statement = script.next().trim();
                // Skips pieces that trim to nothing, such as blank stretches between delimiters.
                if (statement.length() > 0) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // A missing asset fails creation with an unchecked exception, so the
            // getReadableDatabase call that triggered creation throws.
            throw new IllegalStateException("missing database script " + name, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The caller owns the returned cursor and must close it. The database itself stays open inside
     * the helper.
     */
    public Cursor rawQuery(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }
}
