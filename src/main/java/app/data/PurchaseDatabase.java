/*
 * Stores purchased skin ids in a single SQLite table. Each addPurchase inserts one row, and
 * getPurchases returns every stored id in cursor order.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class PurchaseDatabase extends SQLiteOpenHelper {
	private String createSql;

	public PurchaseDatabase(Context context) {
		super(context, "DataManager", null, 1);
	}

	public void addPurchase(int i) {
		SQLiteDatabase writableDatabase = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("skinID", Integer.valueOf(i));
		// Each call adds a new row with no uniqueness check, so adding the same id twice makes
		// getPurchases return it twice.
		writableDatabase.insert("purchasingTable", null, contentValues);
	}

	public ArrayList<Integer> getPurchases() {
		ArrayList<Integer> arrayList = new ArrayList<>();
		Cursor rawQuery = getReadableDatabase().rawQuery("SELECT  * FROM purchasingTable", null);
		if (rawQuery.moveToFirst()) {
			do {
				// Column 1 is skinID and column 0 is keyID, per the table created in onCreate. The
				// column is declared TEXT, and getInt converts the stored value back to an int.
				arrayList.add(Integer.valueOf(rawQuery.getInt(1)));
			} while (rawQuery.moveToNext());
		}
		return arrayList;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// onCreate runs only when the database file does not exist yet. With version 1 and an
		// empty onUpgrade, editing this statement does not change a table that is already
		// installed.
		this.createSql = "CREATE TABLE purchasingTable(keyID INTEGER PRIMARY KEY AUTOINCREMENT,skinID TEXT)";
		database.execSQL(this.createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int i, int i2) {
	}
}
