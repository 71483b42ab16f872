/*
 * Local SQLite store "datatemp.db" at schema version 1, holding favorite, city and factor tables.
 * Every query method opens the database itself and assigns it to the shared database field. It
 * then runs one statement and closes again, so callers never bracket calls with open and close.
 * SQL is built by concatenating int arguments into the statement text. Factor rows are only read
 * here: a count, a newest-first list and a quantity lookup.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.FactorItem;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Holds whichever connection the last open call returned; every method overwrites it before
     * use.
     */
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "datatemp.db", null, 1);
    }

    public final void openReadableDb(){
        database = getReadableDatabase();
    }
    public final void openWritableDb(){
        database = getWritableDatabase();
    }

    /**
     * Dumps every factor row to logcat at warning level, then closes the helper.
     */
    public void logFactorTable(){
        openReadableDb();
        Cursor c = database.rawQuery("select * from factor",null);
        Log.w("martis=> ", DatabaseUtils.dumpCursorToString(c));
        c.close();
        close();
    }

    /**
     * Adds a city row even if one with the same aid exists, since the schema puts no unique
     * constraint on aid.
     */
    public Boolean insertCity(int aid , String cityname){
        openWritableDb();
        ContentValues contentValues = new ContentValues();
        contentValues.put("aid", aid);
        contentValues.put("name", cityname);
        try {
            database.insert("city", null, contentValues);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the SQLiteDatabase directly, while the read methods close the helper instead.
            database.close();
        }
    }


    /**
     * True when at least one city row has this aid; only the first row is inspected.
     */
    public Boolean hasCity(int aid) {
        openReadableDb();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM city WHERE aid = " + aid, null);
            if (cursor.moveToFirst()) {
                return true;
            } else {
                return false;
            }
        } finally {
            if (cursor != null) cursor.close();
            this.close();
        }
    }

    public Boolean isFavorite(int aid) {
        openReadableDb();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM favorite WHERE aid = " + aid, null);
            if (cursor.moveToFirst()) {
                return true;
            } else {
                return false;
            }
        } finally {
            if (cursor != null) cursor.close();
            this.close();
        }
    }

    /**
     * Runs only when the database file does not exist yet. The city name column is declared
     * INTEGER, but SQLite's type affinity still stores non-numeric names as text.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE favorite(id INTEGER PRIMARY KEY autoincrement ,aid INTEGER )");
        sqLiteDatabase.execSQL("CREATE TABLE city(id INTEGER PRIMARY KEY autoincrement ,aid INTEGER, name INTEGER )");
        sqLiteDatabase.execSQL("CREATE TABLE factor(id INTEGER PRIMARY KEY autoincrement ,pid INTEGER, uid INTEGER, price INTEGER,count INTEGER,title TEXT)");
    }

    /**
     * Runs when the version passed to the constructor exceeds the on-disk one. It drops favorite
     * and factor, discarding their rows, before calling onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favorite");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS factor");
        onCreate(sqLiteDatabase);
    }

    public void deleteCity(int aid) {
        openWritableDb();
        database.delete("city", "aid = '" + aid + "' ", null);
        database.close();
    }

    /**
     * Counts factor rows with a non-null id and returns it as the "Total" column.
     */
    public Integer getFactorCount(){
        openReadableDb();
        Cursor cursor = null;
        try {
            String q = "SELECT COUNT(id) as Total FROM factor";
            cursor = database.rawQuery(q,null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("Total"));
            } else {
                return 0;
            }
        } finally {
            if (cursor != null) cursor.close();
            this.close();
        }
    }

    /**
     * Returns every factor row, newest id first; it returns an empty list when the table is empty.
     */
    public ArrayList<FactorItem> getFactors(){
        openReadableDb();
        ArrayList<FactorItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            String q = "SELECT * FROM factor ORDER BY id DESC";
            cursor = database.rawQuery(q,null);
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                do {
                    // Reads columns by position, so it depends on the CREATE TABLE order id, pid,
                    // uid, price, count, title. It passes uid (index 2) before pid (index 1) to
                    // FactorItem.
                    FactorItem newItem = new FactorItem(cursor.getInt(0),cursor.getInt(2),cursor.getInt(1),cursor.getInt(3),cursor.getInt(4),cursor.getString(5));
                    items.add(newItem);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
            this.close();
        }
        return items;
    }

    /**
     * Returns the count column of the first row matching both pid and uid, or 0 when none match.
     */
    public int getFactorQuantity(int productId,int storeId){
        openReadableDb();
        Cursor cursor = null;
        try {
            String q = "SELECT * FROM factor WHERE " +
                    "pid = "+productId+
                    " AND uid="+storeId;
            cursor = database.rawQuery(q,null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(4);
            } else {
                return 0;
            }
        } finally {
            if (cursor != null) cursor.close();
            this.close();
        }
    }
}
