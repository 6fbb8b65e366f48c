package ad.viewability;

/**
 * Stand-in for the Open Measurement SDK's web-view bridge class, which WebViewLoadUrlTask only
 * names as a constructor parameter.
 */
class WebViewLoader {
}
