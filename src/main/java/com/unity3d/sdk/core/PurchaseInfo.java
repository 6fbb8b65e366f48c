package com.unity3d.sdk.core;

import json.JsonName;

/** An owned item: the order record with the time its purchase expires. */
public class PurchaseInfo extends OrderRecord {
    @JsonName("")
    public long expireTime;
}
