/*
 * Keeps the appsdata table in step with installs and removals of the packages listed in
 * AppCatalog.appPackages. On a package broadcast it takes the package name from the intent's data.
 * A removal that is not part of an update deletes the package's row, and an install inserts a row
 * with counter 0 unless one already exists. Packages that are not in the list leave the table
 * unchanged.
 */
package messenger.chat.social.messenger.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import messenger.chat.social.messenger.helper.AppCatalog;
import messenger.chat.social.messenger.helper.MessengerDbHelper;

public class PackageReceiver extends BroadcastReceiver
{
  /**
   * The lookup on PackageName means repeated calls insert at most one row per package. The method
   * is static, so it can be called without a receiver instance.
   */
  public static void addPackage(MessengerDbHelper databaseHelper, String packageName)
  {
    Cursor cursor = databaseHelper.getReadableDatabase().query("appsdata", new String[] { "PackageName" }, "PackageName=?", new String[] { packageName }, null, null, null);

    if ((cursor != null) && (cursor.getCount() == 0))
    {
        ContentValues values = new ContentValues();
        SQLiteDatabase database;

        database = databaseHelper.getWritableDatabase();
        values.put("PackageName", packageName);
        values.put("counter", Integer.valueOf(0));
        database.insert("appsdata", null, values);
    }
    if (cursor != null) {
      cursor.close();
    }
  }

  public void removePackage(MessengerDbHelper databaseHelper, String packageName)
  {
    SQLiteDatabase database = databaseHelper.getWritableDatabase();
    String[] whereArgs = new String[1];
    whereArgs[0] = packageName;
    database.delete("appsdata", "PackageName=?", whereArgs);
  }

  public void onReceive(Context context, Intent intent)
  {
    // For a package URI such as package:com.example.app, the scheme-specific part is the bare
    // package name.
    String packageName = intent.getData().getEncodedSchemeSpecificPart();
    // Every path in this loop returns, so the PACKAGE_ADDED check below runs only for other
    // actions. A removal that an update's add follows keeps the row and its counter.
    if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED") && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))
      for (int i = 0; ; i++)
      {
        // The list is scanned linearly, and a name not in it returns without any database access.
        if (i >= AppCatalog.appPackages.length)
          return;
        if (AppCatalog.appPackages[i].equals(packageName))
        {
          // The application context is passed because the receiver's own context is valid only
          // during onReceive.
          MessengerDbHelper databaseHelper = MessengerDbHelper.getInstance(context.getApplicationContext());
          removePackage(databaseHelper, packageName);
          return;
        }
      }


    // The add that follows an update also arrives here, and the existence check in addPackage
    // leaves the kept row unchanged.
    if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
      for (int i = 0; ; i++)
      {
        if (i >= AppCatalog.appPackages.length)
          return;
        if (!AppCatalog.appPackages[i].equals(packageName))
          continue;
        MessengerDbHelper databaseHelper = MessengerDbHelper.getInstance(context.getApplicationContext());
        addPackage(databaseHelper, packageName);
        return;
      }
  }
}
