// Stand-in for TastyToast: shows the message as a plain android.widget.Toast, whatever its type.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    public static final int LENGTH_SHORT = 0;

    public static final int INFO = 4;
    public static final int DEFAULT = 5;

    // Like the library's, the toast is shown here and also returned.
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
