/*
 * Provides the shared load path for SCAR ad adapters. load builds an AdRequest whose AdInfo pairs
 * the provider's query info with the metadata's ad string, then hands it to the subclass's
 * loadWithRequest. Without a QueryInfoProvider no request is built, and a query-info-not-found
 * error goes to the error handler instead.
 */
package scar.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import errors.ErrorFactory;
import errors.ErrorHandler;
import ads.ScarAdLoadListener;
import ads.ScarAdLoader;
import ads.ScarAdMetadata;
import query.QueryInfoProvider;

public abstract class ScarAdapterBase implements ScarAdLoader {

  protected QueryInfoProvider queryInfoProvider;
  protected ScarAdMetadata _scarAdMetadata;
  protected Context _context;
  protected ErrorHandler errorHandler;

  public ScarAdapterBase(
      Context context,
      ScarAdMetadata scarAdMetadata,
      QueryInfoProvider queryInfoProvider,
      ErrorHandler errorHandler) {
    this._context = context;
    this._scarAdMetadata = scarAdMetadata;
    this.queryInfoProvider = queryInfoProvider;
    this.errorHandler = errorHandler;
  }

  @Override
  public void load(ScarAdLoadListener callback) {
    if (queryInfoProvider != null) {
      AdInfo adInfo =
          new AdInfo(this.queryInfoProvider.getQueryInfo(), this._scarAdMetadata.getAdString());
      AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();

      loadWithRequest(callback, adRequest);
    } else {
      errorHandler.handleError(ErrorFactory.createQueryInfoNotFoundError(_scarAdMetadata));
    }
  }

  /**
   * Subclasses attach the callback to their ad and start loading with the built request; load
   * calls this only when a query info provider exists.
   */
  protected abstract void loadWithRequest(
      final ScarAdLoadListener callback, final AdRequest adRequest);
}
