/*
 * Stores string content by key in the main table, encoding it as Base64 on write and decoding it
 * on read. Its database handle comes either from setDatabase, as PreferenceProvider does, or from
 * open, which switches to a handle from LegacyDatabaseHelper. Methods need the handle set before
 * they run.
 */
package masd.mobi.saigonbus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

public final class AppPreferences extends BaseDatabase {
	/**
	 * The field is public, static and not final, so any code can reassign it.
	 */
	public static String		routeKey	= "route";
	private LegacyDatabaseHelper	legacyHelper;
	private final Context		context;

	/**
	 * The constructor is protected, so instances are made inside this package or by subclasses.
	 */
	protected AppPreferences(final Context context) {
		super(context);
		this.context = context;
	}

	// Returns the Base64-decoded content stored under the key, or null if it cannot be read
	public final String getContent(final String key) {
		String content = null;
		final String query = "SELECT * FROM main WHERE key = ?";
		final Cursor cursor = this.database.rawQuery(query, new String[] { key });
		try {
			// If no row matches, moveToFirst fails and getString throws. The catch then leaves
			// content null.
			if (cursor != null) {
				cursor.moveToFirst();
			}
			// Column index 2 is content in the id, key, content schema that MainDatabaseHelper
			// creates.
			content = new String(Base64.decode(cursor.getString(2), Base64.DEFAULT));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return content;
	}

	@Override
	public final BaseDatabase open() {
		this.legacyHelper = new LegacyDatabaseHelper(this.context);
		this.database = this.legacyHelper.getWritableDatabase();
		return this;
	}

	public final boolean insert(final String key, final String content) {
		final ContentValues values = new ContentValues();
		values.put("key", key);
		// getContent decodes with the same flag and the default charset.
		values.put("content", Base64.encodeToString(content.getBytes(), Base64.DEFAULT));
		// insert returns -1 on failure, so only a real new row id counts as success. A duplicate
		// key adds another row.
		return this.database.insert("main", null, values) > 0;
	}

	public final int update(final String key, final String content) {
		final ContentValues values = new ContentValues();
		values.put("content", Base64.encodeToString(content.getBytes(), Base64.DEFAULT));
		// This returns the number of rows changed, which is 0 when the key is absent.
		return this.database.update("main", values, "key= ?", new String[] { key });
	}

	public final boolean exists(final String key) {
		final Cursor cursor = this.database.query(true, "main", new String[] { "key", "content" }, "key= ?",
				new String[] { key }, null, null, null, null);
		if (cursor == null) {
			return false;
		}
		final int count;
		try {
			cursor.moveToFirst();
			count = cursor.getCount();
		}
		finally {
			cursor.close();
		}
		// The query is distinct, so duplicate key and content pairs count once, but any match at
		// all gives true.
		return count > 0;
	}
}
