package com.smaato.sdk.rewarded.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.util.Objects;

/**
 * Pairs an ad presenter with its listener and an optional rewarded listener. The presenter and
 * listener are required, the rewarded listener may be null.
 */
class AdPresenterHolder<T extends AdPresenter> {

    @NonNull
    private final T adPresenter;

    @NonNull
    private final Object listener;

    @Nullable
    private final RewardedAdPresenter.Listener rewardedListener;

    AdPresenterHolder(@NonNull T adPresenter, @NonNull Object listener, @Nullable RewardedAdPresenter.Listener rewardedListener) {
        Objects.requireNonNull(adPresenter);
        this.adPresenter = adPresenter;
        Objects.requireNonNull(listener);
        this.listener = listener;
        this.rewardedListener = rewardedListener;
    }

    @NonNull
    T getAdPresenter() {
        return adPresenter;
    }
}
