/*
 * Loads and shows one Google interstitial ad through the base class's load flow. The holder's
 * single listener is attached to the ad, and show falls back to an error when no ad is loaded.
 */
package scar.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import errors.ErrorFactory;
import errors.ErrorHandler;
import errors.ErrorReporter;
import ads.ScarAdLoadListener;
import ads.ScarAdMetadata;
import query.QueryInfoProvider;

public class InterstitialScarAdapter extends ScarAdapterBase {

  /**
   * The field initializer runs after the super constructor has set _context, so the ad is built
   * with the context passed in.
   */
  private InterstitialAd interstitialAd = new InterstitialAd(_context);
  private InterstitialListenerHolder listenerHolder;

  public InterstitialScarAdapter(
      Context context,
      QueryInfoProvider queryInfoProvider,
      ScarAdMetadata scarAdMetadata,
      ErrorHandler errorHandler,
      ErrorReporter errorReporter) {
    super(context, scarAdMetadata, queryInfoProvider, errorHandler);
    interstitialAd.setAdUnitId(_scarAdMetadata.getAdUnitId());
    this.listenerHolder = new InterstitialListenerHolder(interstitialAd, errorReporter);
  }

  /**
   * Attaches the holder's listener and the new callback before loadAd, so this caller gets the
   * load result; a later load replaces the callback.
   */
  @Override
  public void loadWithRequest(
      final ScarAdLoadListener callback, final AdRequest adRequest) {
    AdListener adListener = listenerHolder.getAdListener();
    interstitialAd.setAdListener(adListener);
    listenerHolder.setCallback(callback);

    interstitialAd.loadAd(adRequest);
  }

  @Override
  public void show(Activity activity) {
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else {
      // Reports an ad-not-loaded error built from the metadata instead of showing, so calling show
      // before the load completes fails without a display.
      errorHandler.handleError(ErrorFactory.createAdNotLoadedError(_scarAdMetadata));
    }
  }
}
