package com.unity3d.sdk.core;

import json.JsonName;

public class PurchaseInfo {
    @JsonName("")
    public String id;
    @JsonName("")
    public String orderId;
    @JsonName("")
    public String receipt;
    @JsonName("")
    public String purchaseToken;
    @JsonName("")
    public String developerPayload;
    @JsonName("")
    public long expireTime;
}
