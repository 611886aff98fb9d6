/*
 * A LinearLayout that builds its two TextViews in code, stacked vertically, and restyles them on
 * each bind.
 */
package messenger.chat.social.messenger.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import stranger.chat.live.video.chat.random.messenger.R;

/**
 * A chat bubble: the message text with its time stamp under it. The user's own messages are set
 * to the right and carry a mark after the time, one tick when sent and two when read.
 */
public class ChatTextStampView extends LinearLayout {
    private TextView textView;
    private TextView stampView;

    public ChatTextStampView(Context context) {
        // Chains to the two-argument constructor, so creation in code and inflation from XML share
        // the same setup.
        this(context, null);
    }

    public ChatTextStampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        // setTextSize with a bare number uses sp units, so the sizes follow the user's font scale.
        textView.setTextSize(16);
        stampView = new TextView(context);
        stampView.setTextSize(11);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(stampView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(Context context, String text, String time, boolean own, boolean read) {
        // bind sets the text, gravity, colors and stamp on every call, so a reused view keeps
        // nothing from its previous message. read matters only when own is true.
        textView.setText(text);
        // END and START follow the layout direction, so own messages go to the left in a
        // right-to-left locale.
        int gravity = own ? Gravity.END : Gravity.START;
        setGravity(gravity);
        int textColor = ContextCompat.getColor(context, own ? R.color.white : R.color.black);
        textView.setTextColor(textColor);
        stampView.setTextColor(textColor);
        if (own) {
            stampView.setText(time + (read ? "  \u2713\u2713" : "  \u2713"));
        } else {
            stampView.setText(time);
        }
    }
}
