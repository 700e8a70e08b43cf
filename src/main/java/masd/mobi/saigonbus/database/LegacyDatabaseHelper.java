/*
 * Opens the same saigonbus.sqlite file at version 1 as MainDatabaseHelper. Its create and upgrade
 * hooks are empty, so opening through it adds no table.
 */
package masd.mobi.saigonbus.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class LegacyDatabaseHelper extends SQLiteOpenHelper {
	LegacyDatabaseHelper(final Context context) {
		super(context, "saigonbus.sqlite", null, 1);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	}
}
