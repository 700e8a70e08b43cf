/*
 * Records and checks a first-use time in the private SaigonBus shared preferences. The preferences
 * object is cached statically from the first context passed in.
 */
package masd.mobi.saigonbus.database;

import android.content.Context;
import android.content.SharedPreferences;

public final class FirstRunChecker {
	private static SharedPreferences			preferences;
	private static SharedPreferences.Editor	editor;

	public static void recordFirstUse(final Context context, final long time) {
		initPreferences(context);
		editor = preferences.edit();
		editor.putLong("FIRST_USE", time);
		// commit writes synchronously before returning.
		editor.commit();
	}

	public static boolean hasFirstUse(final Context context) {
		initPreferences(context);
		// This is true once recordFirstUse has stored any value, whatever the time it holds.
		return preferences.contains("FIRST_USE");
	}

	private static void initPreferences(final Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences("SaiGonBus", Context.MODE_PRIVATE);
		}
	}
}
