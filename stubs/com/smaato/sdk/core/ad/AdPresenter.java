package com.smaato.sdk.core.ad;

/**
 * Stand-in for the Smaato ad SDK's ad presenter; only its type is named here.
 */
public interface AdPresenter {
}
