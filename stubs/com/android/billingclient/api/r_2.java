package com.android.billingclient.api;

import java.util.List;

/** Stand-in: Play Billing's purchase history listener (short name). */
public interface r_2 {
    void d(h_2 result, List<q_2> records);
}
