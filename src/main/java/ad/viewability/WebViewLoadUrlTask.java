package ad.viewability;

import android.webkit.WebView;

class WebViewLoadUrlTask implements Runnable {

    final WebView webView;
    final String url;

    WebViewLoadUrlTask(WebViewLoader loader, WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        this.webView.loadUrl(this.url);
    }
}
