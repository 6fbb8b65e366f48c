package com.unity3d.sdk.ads.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import promo.PromoUnit;

/** A promo slot's icon: the unit's title on a plain coloured square, sized by the slot. */
public class PromoIconView extends TextView {

    public PromoIconView(Activity activity, PromoUnit unit, int width, int height) {
        super(activity);
        setText(unit.title);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF6A1B9A);
        // These are minimums only, so a long title can make the view larger than the slot.
        setMinimumWidth(width);
        setMinimumHeight(height);
    }
}
