/*
 * Static checks of the active network. A missing ConnectivityManager or no active network makes
 * both methods return false.
 */
package messenger.chat.social.messenger.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, read from ConnectivityManager.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, which is treated here as no network.
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isOnline(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        // Differs from isConnected only while the network is connecting: then isOnline is true and
        // isConnected is false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
