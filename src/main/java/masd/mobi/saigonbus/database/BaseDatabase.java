/*
 * Holds the SQLiteDatabase that subclasses query. The handle stays null until open fetches it from
 * a MainDatabaseHelper, or until setDatabase supplies a handle shared from elsewhere.
 */
package masd.mobi.saigonbus.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BaseDatabase {
	private MainDatabaseHelper	helper;
	private final Context		context;
	protected SQLiteDatabase	database;

	public BaseDatabase(final Context context) {
		super();
		this.context = context;
		this.helper = new MainDatabaseHelper(this.context);
	}

	/**
	 * Subclasses override this, so calling open through a base reference may use a different
	 * helper.
	 */
	public BaseDatabase open() {
		this.database = this.helper.getWritableDatabase();
		return this;
	}

	public final void setDatabase(final SQLiteDatabase database) {
		this.database = database;
	}

	public final SQLiteDatabase getDatabase() {
		return this.database;
	}
}
