/*
 * Builds one Retrofit instance on the first getClient call and returns the same one afterwards.
 */
package messenger.chat.social.messenger.helper;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for news articles, parsed from JSON with Gson. ArticleApi takes the
 * notification's absolute link as the request url, so the link decides the host and the base url
 * below only stands for links that would be relative.
 */
public class NewsClient {
    /**
     * Retrofit's baseUrl rejects a url whose path does not end in /.
     */
    private static final String BASE_URL = "http://localhost/";
    /**
     * Null until the first getClient call; the Gson converter and the main-thread executor are
     * fixed at that moment.
     */
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // The callers draw in their callbacks: deliver them on the main thread on every host.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
