/*
 * Runs the onboarding flow: a three-page image pager with captions, a consent popup with two
 * links, a terms line with one link, and Skip and Start buttons that both open MatchingActivity.
 * onCreate first checks whether a launcher start should bypass onboarding. Otherwise it starts a
 * remote config fetch, builds the pager, wires the buttons, shows the popup and links the terms
 * text. Both buttons record that the tutorial was shown, which is what lets later launcher starts
 * skip this screen. Every link opens WebviewApps with the same display extras; only the url and
 * name differ.
 */
package messenger.chat.social.messenger.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.adapters.ImagePagerAdapter;

import stranger.chat.live.video.chat.random.messenger.R;

public class InitialScreenActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private ArrayList<Drawable> images = new ArrayList<>();
    /**
     * Held in a field so the fetch callback can activate the fetched values.
     */
    private FirebaseRemoteConfig remoteConfig;

    TextView smallDescription;
    TextView bigDescription;
    TextView skipView;
    Button startButton;
    TextView termsView;
    /**
     * Created in onCreate only after the launcher check, so the early-exit path never builds it.
     */
    AppPreferences consentManager;

    private void setupClickListeners() {
        // Skip and Start behave the same way. Each sets the flag before leaving, then finishes so
        // back does not return to onboarding.
        skipView.setOnClickListener(v -> {
            consentManager.setInitialTutorialShown();
            startActivity(new Intent(InitialScreenActivity.this, MatchingActivity.class));
            finish();
        });
        startButton.setOnClickListener(v -> {
            consentManager.setInitialTutorialShown();
            startActivity(new Intent(InitialScreenActivity.this, MatchingActivity.class));
            finish();
        });
    }

    /**
     * The span runs from the first occurrence of subString to the end of its last. For example,
     * "Read the Terms" with "Terms" gives start 9 and end 9+5=14. If subString is absent, start is
     * -1 and setSpan throws; the catch then leaves the text as it was, with no link. The movement
     * method is what lets taps reach the span.
     */
    public static void setClickableSpan(TextView v, String fullString, String subString, ClickableSpan clickableSpan) {
        try {
            SpannableString spannableString = new SpannableString(fullString);
            int startIndexOfLink = fullString.indexOf(subString);
            spannableString.setSpan(clickableSpan, startIndexOfLink, fullString.lastIndexOf(subString) + subString.length()
                    , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            v.setText(spannableString);
            v.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same span rule twice but with no catch, so a missing substring throws to the
     * caller. Returns the same TextView it was given.
     */
    public static TextView setTwoClickableSpans(TextView v, String fullString,
                                                String subString, ClickableSpan clickableSpan,
                                                String subString2, ClickableSpan clickableSpan2) {

        SpannableString spannableString = new SpannableString(fullString);
        int startIndexOfLink = fullString.indexOf(subString);
        spannableString.setSpan(clickableSpan, startIndexOfLink, fullString.lastIndexOf(subString) + subString.length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int startIndexOfLink2 = fullString.indexOf(subString2);
        spannableString.setSpan(clickableSpan2, startIndexOfLink2, fullString.lastIndexOf(subString2) + subString2.length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        v.setText(spannableString);
        v.setMovementMethod(LinkMovementMethod.getInstance());

        return v;
    }

    private void fetchRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults come from XML. fetch(1L) allows a minimum fetch interval of one second, and
        // values are activated only if the fetch succeeds. Because the listener is bound to this
        // activity, it is removed once the activity stops.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetch(1L).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                remoteConfig.activate();
            }
        });
    }

    private void initViews() {
        try {
            smallDescription = findViewById(R.id.tvSmallDescription);
            bigDescription = findViewById(R.id.tvBigDescription);
            skipView = findViewById(R.id.tvSkip);
            startButton = findViewById(R.id.btStartChat);
            // Page 0's captions are set up front because onPageSelected does not fire for the page
            // the pager starts on.
            bigDescription.setText("No Login Needed");
            smallDescription.setText("Instant match with stranger");

            // Added in the order onPageSelected assumes: index 0 to 2 match its three caption
            // pairs.
            images.add(getResources().getDrawable(R.drawable.login));
            images.add(getResources().getDrawable(R.drawable.privacy));
            images.add(getResources().getDrawable(R.drawable.meet_new_people));

            indicator = findViewById(R.id.indicator);
            viewPager = findViewById(R.id.vpInformation);
            viewPager.setAdapter(new ImagePagerAdapter(this, images));
            indicator.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only positions 0 to 2 have captions. Any other position leaves the previous
                    // text in place.
                    if (position == 0) {
                        bigDescription.setText("No Login Needed");
                        smallDescription.setText("Instant match with stranger");
                    }
                    if (position == 1) {

                        bigDescription.setText("100% Privacy");
                        smallDescription.setText("Stay anonymous & safe");
                    }
                    if (position == 2) {
                        bigDescription.setText("Meet New People");
                        smallDescription.setText("Meet interesting people");
                    }
                }


                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConsentPopup() {
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        // The visible window frame gives the usable screen width, which is used below so the
        // dialog content spans the full width.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.consent_popup, viewGroup, false);
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 1.0f));
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        // The OK button only dismisses the popup. No consent is recorded here.
        final Button okButton = (Button) dialogView.findViewById(R.id.okBtn);
        TextView cubeIqText = dialogView.findViewById(R.id.cubeiqText);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The popup text must contain "Elnezo" and "partners" exactly. Otherwise this throws
        // before dialog.show(), and onCreate's catch leaves the popup unshown.
        setTwoClickableSpans(cubeIqText, cubeIqText.getText().toString(),
                "Elnezo", new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the in-app web view with the toolbar shown, no banner ad and
                        // navigation hidden. The application context is used only to build the
                        // intent; the activity starts it.
                        Intent webViewIntent =
                                new Intent(InitialScreenActivity.this.getApplicationContext(), WebviewApps.class);
                        webViewIntent.putExtra("url", "https://www.elnezo.com/privacypolicy/");
                        webViewIntent.putExtra("name", "ElneZo Privacy policy");
                        webViewIntent.putExtra("hideToolbar", false);
                        webViewIntent.putExtra("bannerAdEnabled", false);
                        webViewIntent.putExtra("hideNavigation", true);
                        InitialScreenActivity.this.startActivity(webViewIntent);
                    }


                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links are drawn in the primary colour and underlined. The terms link
                        // below uses the same colour without an underline.
                        ds.setColor(ContextCompat.getColor(InitialScreenActivity.this, R.color.colorPrimary));
                        ds.setUnderlineText(true);
                    }
                }, "partners", new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent webViewIntent =
                                new Intent(InitialScreenActivity.this.getApplicationContext(), WebviewApps.class);
                        webViewIntent.putExtra("url", "https://www.elnezo.com/trusted-partners/");
                        webViewIntent.putExtra("name", "ElneZo partner's");
                        webViewIntent.putExtra("hideToolbar", false);
                        webViewIntent.putExtra("bannerAdEnabled", false);
                        webViewIntent.putExtra("hideNavigation", true);
                        InitialScreenActivity.this.startActivity(webViewIntent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(InitialScreenActivity.this, R.color.colorPrimary));
                        ds.setUnderlineText(true);
                    }
                });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch from the launcher skips onboarding once it was gone through; help still opens it.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && new AppPreferences(this).isInitialTutorialShown()) {
            // Finishes and returns before setContentView, so no part of this screen is built on
            // the bypass path.
            startActivity(new Intent(this, MatchingActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_initial_screen);
        consentManager = new AppPreferences(this);
        termsView = findViewById(R.id.termsTextView);
        // Started before the views are built; activation happens later in the callback, whenever
        // the fetch completes.
        fetchRemoteConfig();
        initViews();
        setupClickListeners();
        // Wrapped in its own try so a popup failure cannot stop the terms link below from being
        // set.
        try {
            showConsentPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout text must contain this exact phrase. Otherwise setClickableSpan catches the
        // failure and the terms line stays plain, with no link.
        setClickableSpan(termsView, termsView.getText().toString(), "Terms of Service and Privacy Policy", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent webViewIntent = new Intent(InitialScreenActivity.this.getApplicationContext(),
                        WebviewApps.class);
                webViewIntent.putExtra("url", "https://docs.example/terms/");
                webViewIntent.putExtra("name", "Random Chat - Privacy Policy");
                webViewIntent.putExtra("hideToolbar", false);
                webViewIntent.putExtra("bannerAdEnabled", false);
                webViewIntent.putExtra("hideNavigation", true);
                InitialScreenActivity.this.startActivity(webViewIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(InitialScreenActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        });
    }


}
