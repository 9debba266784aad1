// Stand-in for LitePal (not served): holds the application context and the SQLite database
// "litepal.db" that org.litepal.crud.DataSupport works on.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database name and version are fixed, and creating it makes no tables, unlike LitePal, which
 * reads these from litepal.xml.
 */
public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        helper = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null)
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
