/*
 * Assembles a full-screen ad view inside one FrameLayout: a WebView with JavaScript and DOM
 * storage, an image at the top left whose clicks go to ToggleImageListener, and a
 * ProgressOverlayView at the top right whose clicks go to CloseClickListener. A caller sets the
 * listener, calls setConfig to give the countdown its check time and start loading the page, then
 * calls startTimer to start the countdown and report onAdStarted. The web client, both click
 * listeners and the dialog's OK listener are each given this view; handleExternalUri and
 * showExitDialog are package-private, so those same-package classes can reach them.
 */
package com.unity3d.sdk.ads.banners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.game.R;

import ads.rewarded.RewardListener;

/**
 * The interactive (H5) reward view: the page over the whole screen, a mute icon at the top left
 * and, at the top right, the circular countdown that turns into the close button.
 */
public class InteractiveBannerView extends FrameLayout {
    String sdk;
    WebView webView;
    ImageView leftButton;
    ProgressOverlayView countdownView;
    /**
     * Also handed to the countdown view by setInteractVideoListener; while it is null, startTimer
     * starts the countdown without reporting anything.
     */
    RewardListener interactListener;

    public InteractiveBannerView(Activity activity) {
        super(activity);
        webView = new WebView(activity);
        // The WebView is added first, so in this FrameLayout the icon and the countdown added
        // after it are drawn on top of the page.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new BannerWebViewClient(this, activity));
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);

        leftButton = new ImageView(activity);
        leftButton.setImageResource(R.drawable.arjuqv);
        leftButton.setOnClickListener(new ToggleImageListener(this));
        addView(leftButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT));

        countdownView = new ProgressOverlayView(activity);
        countdownView.setOnClickListener(new CloseClickListener(this));
        addView(countdownView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setConfig(int checkTime, int loopCount, String url) {
        // The check time goes to the countdown here, but the countdown only starts when startTimer
        // is called.
        countdownView.setCheckTime(checkTime);
        webView.loadUrl(url);
    }

    public void setInteractVideoListener(RewardListener listener) {
        interactListener = listener;
        // The countdown view gets the same listener, so it can report to it on its own.
        countdownView.setInteractVideoListener(listener);
    }

    public void startTimer() {
        // The countdown is started before onAdStarted is sent to the listener.
        countdownView.startTimer();
        if (interactListener != null) {
            interactListener.onAdStarted();
        }
    }

    public void clearTimer() {
        countdownView.clearTimer();
    }

    /** Opens a link that is not a web page in the app that handles it; false for web pages. */
    boolean handleExternalUri(Uri uri) {
        String scheme = uri.getScheme();
        // Returning false tells the caller the link is a web page; other schemes, such as market:
        // or tel:, fall through to an ACTION_VIEW intent.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    void showExitDialog() {
        // Cancel has no listener and only dismisses the dialog; OK goes to DialogCloseListener
        // with this view.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.interactive_exit)
                .setPositiveButton(android.R.string.ok, new DialogCloseListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
