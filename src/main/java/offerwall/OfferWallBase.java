package offerwall;

import android.app.Dialog;

import ui.BannerAdView;

import com.unity3d.sdk.core.c_2;

import decoder.StringDecoder;

public abstract class OfferWallBase {
    public static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private Dialog mDialog;
    public void hideLoading() {
        if(mDialog!=null && mDialog.isShowing())
            mDialog.dismiss();
    }

    public void showLoading() {
        try {
            if (c_2.fh() == null)
                return;
            if (c_2.fh().isFinishing() || c_2.fh().isDestroyed()) {
                return;
            }
            if(mDialog==null)
                mDialog = BannerAdView.createLoadingDialog(c_2.fh());
            if(!mDialog.isShowing())
                mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void refresh();
    public abstract void start();
}
