package com.unity3d.sdk.ads.banners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

class ExternalLinkWebViewClient extends WebViewClient {

    final BannerAdView bannerAdView;
    final Context context;

    ExternalLinkWebViewClient(BannerAdView bannerAdView, Context context) {
        this.bannerAdView = bannerAdView;
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            String tempUrl = request.getUrl().toString();
            if (!TextUtils.isEmpty(tempUrl)
                    && (tempUrl.startsWith(decoding.StringDecoder.decode(new byte[]{},""))
                    || tempUrl.startsWith(decoding.StringDecoder.decode(new byte[]{},""))
                    || tempUrl.startsWith(decoding.StringDecoder.decode(new byte[]{},"")))) {
                Intent intent = new Intent(decoding.StringDecoder.decode(new byte[]{},""));
                intent.setData(Uri.parse(tempUrl));
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
