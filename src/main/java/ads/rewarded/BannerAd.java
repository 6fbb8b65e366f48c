/*
 * Wraps an InteractiveBannerView built for one activity and sdk string. showBanner places it over
 * the activity's content and starts its timer, and hideBanner takes it off and clears the timer.
 * setConfig keeps check time, loop count and URL and passes them to the view. Reward callbacks
 * from the view go through a BannerRewardForwarder to mRewardListener.
 */
package ads.rewarded;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.sdk.ads.banners.InteractiveBannerView;

public class BannerAd {

    private int mLoopCount = 1;
    private String mUrl = null;
    private int mCheckTime = 0;

    private InteractiveBannerView mBannerView;
    RewardListener mRewardListener;
    private static BannerAd instance = null;

    public BannerAd(Activity activity, String sdk) {
        mBannerView = new InteractiveBannerView(activity);
        mBannerView.setSdk(sdk);
    }

    public void showBanner (Activity activity) {
        if (mBannerView != null) {
            try {
                // Taking the view off any earlier parent lets showBanner run again without Android
                // refusing to add a view that already has a parent.
                if (mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
                // MATCH_PARENT on both sides makes the banner view cover the whole content area.
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activity.addContentView(mBannerView, params);

                mBannerView.startTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The fields keep the last values; the view gets them on every call.
     */
    public void setConfig(int checktime, int loopCount, String url) {
        mCheckTime = checktime;
        mLoopCount = loopCount;
        mUrl = url;
        if (mBannerView != null) {
            mBannerView.setConfig(mCheckTime, mLoopCount, mUrl);
        }
    }

    public void hideBanner () {
        if (mBannerView != null) {
            try {
                if (mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
                mBannerView.clearTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The forwarder reads mRewardListener at each event, so this assignment changes the target
     * even for a view that already holds a forwarder.
     */
    public void setInteractVideoListener(RewardListener listener) {
        mRewardListener = listener;
        if (mBannerView != null) {
            mBannerView.setInteractVideoListener(new BannerRewardForwarder(this));
        }
    }

}
