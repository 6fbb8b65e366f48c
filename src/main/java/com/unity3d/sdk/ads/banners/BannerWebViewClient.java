package com.unity3d.sdk.ads.banners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

class BannerWebViewClient extends WebViewClient {

    final InteractiveBannerView interactiveBannerView;
    final Context context;

    BannerWebViewClient(InteractiveBannerView interactiveBannerView, Context context) {
        this.interactiveBannerView = interactiveBannerView;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.v(decoding.StringDecoder.decode(new byte[]{},""), decoding.StringDecoder.decode(new byte[]{},"") + view.getUrl());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            Uri tempUri;
            String tempUrl;
            if (decoding.StringDecoder.decode(new byte[]{},"").equals(interactiveBannerView.sdk)) {
                tempUri = request.getUrl();
                boolean isOpenExternalLink = interactiveBannerView.handleExternalUri(tempUri);
                if (isOpenExternalLink) {
                    return true;
                }
            } else {
                tempUrl = request.getUrl().toString();
                if (!TextUtils.isEmpty(tempUrl)
                        && tempUrl.startsWith(decoding.StringDecoder.decode(new byte[]{},""))
                        || tempUrl.startsWith(decoding.StringDecoder.decode(new byte[]{},"")) ||
                        tempUrl.startsWith(decoding.StringDecoder.decode(new byte[]{},""))) {
                    Intent intent = new Intent(decoding.StringDecoder.decode(new byte[]{},""));
                    intent.setData(Uri.parse(tempUrl));
                    context.startActivity(intent);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
