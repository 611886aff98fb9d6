/*
 * Checks that the manifest's package receiver keeps the appsdata table in step with catalog apps.
 * Installing an AppCatalog package adds one row with counter 0, and installing it again adds
 * nothing. Removing it deletes the row. An update, which is a removal and then an add both marked
 * EXTRA_REPLACING, keeps the row and its counter. Packages outside the catalog neither add rows
 * nor delete them. Broadcasts reach the receiver by resolving it from the manifest and calling
 * onReceive directly. rows() reads the table back in insertion order, and the shared database
 * helper is closed after each test.
 */
package messenger.chat.social.messenger.broadcastreceiver;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messenger.chat.social.messenger.helper.AppCatalog;
import messenger.chat.social.messenger.helper.MessengerDbHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Installs and removals of catalog packages kept in the appsdata table. */
@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Delivers a package change as the system does, to the receiver the manifest declares for it.
     * (Robolectric registers manifest receivers without their data scheme, so sendBroadcast of a
     * package: intent reaches none; the manifest is resolved here instead.)
     */
    private void broadcast(String action, String packageName) throws Exception {
        // A plain install or removal, so EXTRA_REPLACING is false.
        broadcast(action, packageName, false);
    }

    private void broadcast(String action, String packageName, boolean replacing) throws Exception {
        // The data is a package: URI, as the system sends it. EXTRA_REPLACING is always put, so
        // the receiver reads an explicit true or false.
        Intent intent = new Intent(action, Uri.parse("package:" + packageName)).putExtra(Intent.EXTRA_REPLACING, replacing);
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must match, or the test fails here. That receiver is then
        // created by reflection through its no-argument constructor and called on this thread.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, intent);
    }

    /**
     * Each row comes back as "package:counter", ordered by _id, so both the order and the counters
     * are compared.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = MessengerDbHelper.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT PackageName, counter FROM appsdata ORDER BY _id", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + ":" + c.getInt(1));
        }
        return rows;
    }

    @After
    public void closeDatabase() {
        // MessengerDbHelper.getInstance hands out a shared helper, so its database is closed after
        // every test.
        MessengerDbHelper.getInstance(context).close();
    }

    @Test
    public void catalogPackageAddedOnceAndRemoved() throws Exception {
        String pkg = AppCatalog.appPackages[1];
        broadcast(Intent.ACTION_PACKAGE_ADDED, pkg);
        assertEquals(Arrays.asList(pkg + ":0"), rows());
        // A second add of the same package leaves a single row with counter 0, so duplicate
        // installs are ignored.
        broadcast(Intent.ACTION_PACKAGE_ADDED, pkg);
        assertEquals(Arrays.asList(pkg + ":0"), rows());
        broadcast(Intent.ACTION_PACKAGE_REMOVED, pkg);
        assertEquals(Arrays.asList(), rows());
    }

    @Test
    public void updateOfACatalogPackageKeepsItsCounter() throws Exception {
        String pkg = AppCatalog.appPackages[1];
        broadcast(Intent.ACTION_PACKAGE_ADDED, pkg);
        // Sets counter to 3 directly. The replacing removal must then keep the row, and the
        // replacing add must leave the counter at 3 instead of resetting it to 0.
        MessengerDbHelper.getInstance(context).getWritableDatabase().execSQL("UPDATE appsdata SET counter = 3");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, pkg, true);
        broadcast(Intent.ACTION_PACKAGE_ADDED, pkg, true);
        assertEquals(Arrays.asList(pkg + ":3"), rows());
    }

    @Test
    public void otherPackagesChangeNothing() throws Exception {
        // addPackage stores a package that is not in the catalog when called directly. Broadcasts
        // about non-catalog packages must then add no row for com.another.app and leave
        // com.other.app's row in place.
        PackageReceiver.addPackage(MessengerDbHelper.getInstance(context), "com.other.app");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.another.app");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.other.app");
        assertEquals(Arrays.asList("com.other.app:0"), rows());
    }
}
