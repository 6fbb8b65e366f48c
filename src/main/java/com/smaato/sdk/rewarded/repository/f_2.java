package com.smaato.sdk.rewarded.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.util.Objects;

class f_2<T extends AdPresenter> {

    @NonNull
    private final T adPresenter;

    @NonNull
    private final Object listener;

    @Nullable
    private final RewardedAdPresenter.Listener Wjb;

    f_2(@NonNull T adPresenter, @NonNull Object listener, @Nullable RewardedAdPresenter.Listener rewardedListener) {
        Objects.requireNonNull(adPresenter);
        this.adPresenter = adPresenter;
        Objects.requireNonNull(listener);
        this.listener = listener;
        this.Wjb = rewardedListener;
    }

    @NonNull
    T YM() {
        return adPresenter;
    }
}
