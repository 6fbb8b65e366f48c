package query;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * Stand-in for the SCAR adapter's source of the signal query info.
 */
public interface QueryInfoProvider {
    QueryInfo getQueryInfo();
}
