/*
 * Opens saigonbus.sqlite at version 1 and creates the main table with an autoincrement id, a key
 * and Base64 content.
 */
package masd.mobi.saigonbus.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class MainDatabaseHelper extends SQLiteOpenHelper {
	MainDatabaseHelper(final Context context) {
		super(context, "saigonbus.sqlite", null, 1);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE main(id INTEGER PRIMARY KEY autoincrement,key TEXT, content TEXT);");
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// A version change drops the table and recreates it empty, so every stored key is lost.
		db.execSQL("DROP TABLE IF EXISTS main");
		db.execSQL("CREATE TABLE main(id INTEGER PRIMARY KEY autoincrement,key TEXT, content TEXT);");
	}
}
