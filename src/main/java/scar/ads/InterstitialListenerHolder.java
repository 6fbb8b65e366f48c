/*
 * Keeps an interstitial ad together with its error reporter and the caller's load listener. The
 * constructor creates a single InterstitialAdListener that receives this holder. setCallback
 * replaces the load listener before each load, and callback and errorReporter stay
 * package-visible.
 */
package scar.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import errors.ErrorReporter;
import ads.ScarAdLoadListener;

public class InterstitialListenerHolder {

  private AdListener adListener;
  private InterstitialAd interstitialAd;
  ScarAdLoadListener callback;
  ErrorReporter errorReporter;

  public InterstitialListenerHolder(InterstitialAd ad, ErrorReporter errorReporter) {
    this.adListener = new InterstitialAdListener(this);
    this.interstitialAd = ad;
    this.errorReporter = errorReporter;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setCallback(ScarAdLoadListener callback) {
    this.callback = callback;
  }
}
