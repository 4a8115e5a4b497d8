/*
 * Keeps a local SQLite table of users. The helper creates the users table the first time the
 * database is opened, and insertUsers writes one row per call from a map of column names to
 * values. The database name and version come from the caller; RegisterTest opens it as RECYCLE,
 * version 1.
 */
package telletix.myphone.auction;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/** The app's local database: the users signed up on this phone. */
public class MyDBHandler extends SQLiteOpenHelper {

    public MyDBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is assigned by SQLite; every other column is free text, login_status included.
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT, contact TEXT, name TEXT, login_status TEXT)");
    }

    /**
     * Empty, so raising the version keeps the old table exactly as it was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each map key must be a column of users. insert returns -1 on failure and that result is not
     * checked, so a wrong key loses the row without an error.
     */
    public void insertUsers(HashMap<String, String> queryValues) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> value : queryValues.entrySet()) {
            values.put(value.getKey(), value.getValue());
        }
        getWritableDatabase().insert("users", null, values);
    }
}
