/*
 * Checks that the activity a notification opens fetches the article JSON named by the link extra
 * and renders its blocks as child views of one vertical layout, with an empty ad container after
 * every nine rendered blocks. setUp builds a 20-block article and serves it from a local
 * MockWebServer, along with an image that the article embeds. The dispatcher answers by request
 * path. The test then drives the main looper until the layout is complete and the image has
 * decoded, and checks each child by index. tearDown stops the server after every test.
 */
package messenger.chat.social.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stranger.chat.live.video.chat.random.messenger.R;

/** The news article a tapped notification opens. */
@RunWith(RobolectricTestRunner.class)
public class NativeNotificationActivityTest {
    /**
     * Base64 image bytes sent as the body of /photo.png, so that the embed's ImageView ends up
     * with a non-null drawable.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    /**
     * JUnit makes a new instance for every test, so each test gets its own server, which setUp
     * starts and tearDown shuts down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Registers the Firebase init provider under the app's authority before the activity is
        // built, so FirebaseApp is initialised when the activity's code runs.
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "stranger.chat.live.video.chat.random.messenger.firebaseinitprovider");
        server.start();
        // The article holds a header1, eight paragraphs, an image embed with a caption, a header2,
        // a header3 and eight more paragraphs, which is 20 blocks. With an ad slot after every
        // nine rendered blocks, slots fall at children 9 and 19, which makes 22 children.
        StringBuilder content = new StringBuilder("{\"type\":\"header1\",\"children\":[{\"content\":\"Big news\"}]}");
        for (int i = 1; i <= 8; i++) {
            content.append(",{\"type\":\"paragraph\",\"children\":[{\"content\":\"Paragraph ").append(i).append("\"}]}");
        }
        // The image src is the server's own URL, so loading the image goes through the dispatcher
        // below.
        content.append(",{\"type\":\"embed\",\"embedType\":\"image\",\"src\":\"").append(server.url("/photo.png"))
                .append("\",\"caption\":[{\"content\":\"A photo\"}]}")
                .append(",{\"type\":\"header2\",\"children\":[{\"content\":\"Part two\"}]}")
                .append(",{\"type\":\"header3\",\"children\":[{\"content\":\"Details\"}]}");
        for (int i = 1; i <= 8; i++) {
            content.append(",{\"type\":\"paragraph\",\"children\":[{\"content\":\"More ").append(i).append("\"}]}");
        }
        String article = "{\"title\":\"Big news\",\"content\":[" + content + "]}";
        // The article path gets the JSON with a JSON content type, the image path gets the decoded
        // bytes, and any other path gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/photo.png")) {
                    return new MockResponse().setBody(new Buffer().write(ByteString.decodeBase64(PNG)));
                }
                return request.getPath().equals("/news/story")
                        ? new MockResponse().setHeader("Content-Type", "application/json").setBody(article)
                        : new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns null for anything that is not a TextView, so comparing against expected text fails
     * an assertion instead of throwing ClassCastException on an ad slot or image container.
     */
    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static boolean imageLoaded(LinearLayout content) {
        // The image embed is child 10, a LinearLayout holding the ImageView at 0 and the caption
        // at 1. Until that child exists, this returns false instead of failing.
        View image = content.getChildCount() > 10 ? ((LinearLayout) content.getChildAt(10)).getChildAt(0) : null;
        return image instanceof ImageView && ((ImageView) image).getDrawable() != null;
    }

    @Test
    public void rendersTheLinkedArticleWithAnAdSlotAfterEveryNineElements() throws Exception {
        String link = server.url("/news/story").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeNotificationActivity.class)
                .putExtra("link", link).putExtra("title", "Big news").putExtra("notification", true);
        NativeNotificationActivity activity = Robolectric.buildActivity(NativeNotificationActivity.class, intent).setup().get();
        // The toolbar reads "News" even though the title extra is "Big news".
        assertEquals("News", ((Toolbar) activity.findViewById(R.id.nativeToolbar)).getTitle());
        // Waits up to 5 seconds for the first request and checks that it was for the article path.
        // The image is requested only after the article is parsed.
        assertEquals("/news/story", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        LinearLayout content = activity.findViewById(R.id.nativeLinearLayout);
        // Polls at most 100 times, 50 ms apart, and idles the paused main looper each time so that
        // work posted by background loading runs. It stops once all 22 children exist and the
        // image has a drawable. On timeout the loop just ends, and the assertions below report
        // what is missing.
        for (int i = 0; i < 100 && (content.getChildCount() < 22 || !imageLoaded(content)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> expected = new ArrayList<>();
        expected.add("Big news");
        for (int i = 1; i <= 8; i++) expected.add("Paragraph " + i);
        assertEquals(22, content.getChildCount());
        for (int i = 0; i < 9; i++) assertEquals(expected.get(i), text(content.getChildAt(i)));

        // Child 9 is the first ad slot, which directly follows the ninth block. No ad is put into
        // it during the test, so it stays empty.
        LinearLayout adSlot = (LinearLayout) content.getChildAt(9);
        assertEquals(0, adSlot.getChildCount());
        LinearLayout image = (LinearLayout) content.getChildAt(10);
        assertTrue(imageLoaded(content));
        assertEquals("A photo", text(image.getChildAt(1)));
        assertEquals("Part two", text(content.getChildAt(11)));
        assertEquals("Details", text(content.getChildAt(12)));
        // The second run of nine starts at child 10 with the image, so its ninth block is child 18
        // ("More 6"). That places the second empty ad slot at 19 and the last two paragraphs at 20
        // and 21.
        for (int i = 1; i <= 6; i++) assertEquals("More " + i, text(content.getChildAt(12 + i)));
        assertEquals(0, ((LinearLayout) content.getChildAt(19)).getChildCount());
        assertEquals("More 7", text(content.getChildAt(20)));
        assertEquals("More 8", text(content.getChildAt(21)));
    }
}
