/*
 * Wraps one AppLovin MaxAdView banner for a single ad unit and routes the SDK's ad and revenue
 * callbacks through BannerAdListener and RevenueForwarder. Those helpers read the package-private
 * mListener, revenueListener and autoRefreshEnabled fields set here. A caller creates the banner,
 * attaches the view with addToLayout or getView, calls loadAd, and calls recycle when finished.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAd {

    private MaxAdView mBannerView = null;

    MaxAdViewAdListener mListener;
    MaxAdRevenueListener revenueListener;
    /**
     * Mirrors the last start or stop call made here; BannerAdListener.onAdLoaded reads it to
     * decide whether auto refresh must be restarted once the banner is attached again.
     */
    boolean autoRefreshEnabled = true;

    public BannerAd(String adUnitId, Activity activity) {
        mBannerView = new MaxAdView(adUnitId, activity);
        mBannerView.setListener(new BannerAdListener(this));
        mBannerView.setRevenueListener(new RevenueForwarder(this));
    }

    /**
     * Counts the banner as visible only while its view has a parent; a missing view or any
     * exception from getParent yields false.
     */
    final boolean isVisible() {
        if (mBannerView != null) {
            try {
                return mBannerView.getParent() != null;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public ViewParent getParent() {
        return mBannerView.getParent();
    }

    public View getView() {
        return mBannerView;
    }

    public void addToLayout(FrameLayout frameLayout, int width, int height) {
        frameLayout.addView(mBannerView, new FrameLayout.LayoutParams(width, height));
    }

    public void clean(){
    }

    public void loadAd() {
        if (mBannerView != null) {
            mBannerView.loadAd();
        }
    }

    /**
     * Stops auto refresh first so no reload is scheduled, then detaches the view from its parent
     * ViewGroup before destroying it; any exception while detaching is swallowed so that destroy
     * still runs.
     */
    public void recycle() {
        stopAutoRefresh();
        if (mBannerView != null) {
            try {
                if (mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            } catch (Exception ignored) {
            }
            mBannerView.destroy();
        }
    }

    /**
     * The listener is read on every callback rather than captured at construction, so it may be
     * set or replaced at any time; while it is null, events are handled only internally.
     */
    public void setListener(MaxAdViewAdListener maxAdViewAdListener) {
        mListener = maxAdViewAdListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener) {
        revenueListener = maxAdRevenueListener;
    }

    /**
     * The flag is updated only when a view exists, so it keeps its old value if mBannerView is
     * null.
     */
    public void startAutoRefresh() {
        if (mBannerView != null) {
           mBannerView.startAutoRefresh();
            autoRefreshEnabled = true;
        }
    }

    public void stopAutoRefresh() {
        if (mBannerView != null) {
            mBannerView.stopAutoRefresh();
            autoRefreshEnabled = false;
        }
    }
}
