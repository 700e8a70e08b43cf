/*
 * Lazily builds one shared AppPreferences on the first call and returns that same instance
 * afterwards.
 */
package masd.mobi.saigonbus.database;

import android.content.Context;

public final class PreferenceProvider {
	private static BaseDatabase			database;
	private static AppPreferences	preferences;

	public static AppPreferences getInstance(final Context context) {
		if (database == null) {
			database = new BaseDatabase(context).open();
		}
		if (preferences == null) {
			preferences = new AppPreferences(context);
			// AppPreferences uses the handle opened through MainDatabaseHelper, so the main table
			// exists.
			preferences.setDatabase(database.getDatabase());
		}
		return preferences;
	}
}
