// Stand-in for TastyToast: shows the message as a plain android.widget.Toast, whatever its type.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    // Like the library's, the toast is shown here and also returned.
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
