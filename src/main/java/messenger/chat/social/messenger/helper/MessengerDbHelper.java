/*
 * A singleton SQLiteOpenHelper. The database file opens on the first request for a database, and
 * onCreate runs only when the file is new.
 */
package messenger.chat.social.messenger.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. Table appsdata holds one row per installed catalog package with a counter.
 */
public class MessengerDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "messenger.db";
    /**
     * Raising this number runs onUpgrade, which drops appsdata and recreates it empty.
     */
    private static final int DATABASE_VERSION = 1;

    private static MessengerDbHelper instance;

    private final Context context;

    /**
     * One helper per application context.
     */
    public static synchronized MessengerDbHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Contexts are compared by identity. The application context is normally one per process,
        // so callers share one helper.
        if (instance == null || instance.context != appContext) {
            instance = new MessengerDbHelper(appContext);
        }
        return instance;
    }

    private MessengerDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema does not make PackageName unique, so rows with the same package are possible.
        db.execSQL("CREATE TABLE appsdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, PackageName TEXT, counter INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS appsdata");
        onCreate(db);
    }
}
