/*
 * Downloads one image off the main thread and shows it in the view given to the constructor.
 * doInBackground fetches and decodes the first URL, and onPostExecute then puts the result into
 * that view on the main thread.
 */
package messenger.chat.social.messenger.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class DownloadImageTask extends AsyncTask<String,Void,Bitmap> {
    ImageView imageView;

    String tag="DownloadImageTask";
    public DownloadImageTask(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Only urls[0] is read, and any further arguments are ignored. Any exception while opening or
     * decoding makes the result null.
     */
    protected Bitmap doInBackground(String...urls) {
        String urlOfImage = urls[0];
        Bitmap logo;
        // The stream is closed after the decode, whether it succeeds or fails.
        try (InputStream is = new URL(urlOfImage).openStream()) {

            logo = BitmapFactory.decodeStream(is);
        }catch(Exception e){ // Catch the download exception
            Log.e("Error",e.getMessage());
            logo=null;
            e.printStackTrace();
        }
        return logo;
    }

    protected void onPostExecute(Bitmap result) {

        // A null result from a failed fetch or decode is passed on unchanged, which leaves the
        // view with no bitmap.
        imageView.setImageBitmap(result);
        Log.e(tag,"onPostExecute: image loaded");
    }
}
