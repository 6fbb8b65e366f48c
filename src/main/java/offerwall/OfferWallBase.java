package offerwall;

import android.app.Dialog;

import ui.OfferWallViews;

import com.unity3d.sdk.core.AppRuntime;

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
            if (AppRuntime.getCurrentActivity() == null)
                return;
            if (AppRuntime.getCurrentActivity().isFinishing() || AppRuntime.getCurrentActivity().isDestroyed()) {
                return;
            }
            if(mDialog==null)
                mDialog = OfferWallViews.createLoadingDialog(AppRuntime.getCurrentActivity());
            if(!mDialog.isShowing())
                mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void refresh();
    public abstract void start();
}
