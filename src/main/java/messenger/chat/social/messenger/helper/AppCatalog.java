/*
 * Holds the fixed app catalog as four same-length arrays indexed together. It also holds the
 * banner preference key and a time formatter for chat messages.
 */
package messenger.chat.social.messenger.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The catalog of social apps shown in FreeApps and WebviewApps. names, urls, icons and appPackages
 * are parallel arrays: entry i of each describes the same app.
 */
public class AppCatalog {

    /**
     * Adding an app means adding one entry at the same index in all four arrays. WebviewApps reads
     * urls and icons at each position of names.
     */
    public static final String[] names = {
            "Example Chat",
            "Example Social",
            "Example Photos",
            "Example Video",
            "Example News",
            "Example Music"
    };

    public static final String[] urls = {
            "https://chat.example.com/",
            "https://social.example.com/",
            "https://photos.example.com/",
            "https://video.example.com/",
            "https://news.example.com/",
            "https://music.example.com/"
    };

    public static final String[] icons = {
            "https://chat.example.com/icon.png",
            "https://social.example.com/icon.png",
            "https://photos.example.com/icon.png",
            "https://video.example.com/icon.png",
            "https://news.example.com/icon.png",
            "https://music.example.com/icon.png"
    };

    public static final String[] appPackages = {
            "com.example.chat",
            "com.example.social",
            "com.example.photos",
            "com.example.video",
            "com.example.news",
            "com.example.music"
    };

    /**
     * Key, in the "bannerAds" shared preferences, of the "on"/"off" value that turns the banner of
     * the catalog web pages on.
     */
    public static final String bannerAdKey = "socialAppsBanner";

    /**
     * A message time as "h:mm a" in the device's time zone: timestamp, the time stored with the
     * message, or timestamp2, the sender's clock, when timestamp is not set (0).
     */
    public static String formatTime(long timestamp2, long timestamp) {
        // The arguments come in the order (timestamp2, timestamp), the reverse of MessageData's
        // constructor. Example: timestamp 0 with timestamp2 1000 formats the time 1000.
        long time = timestamp != 0 ? timestamp : timestamp2;
        // A new SimpleDateFormat is made per call, so no formatter instance is shared between
        // threads. The AM/PM marker follows the default locale.
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(time));
    }
}
