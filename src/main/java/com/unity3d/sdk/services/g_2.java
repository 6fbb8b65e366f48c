package com.unity3d.sdk.services;

/** Field labels of the Pomelo protobuf schema: optional, required and repeated. */
public enum g_2 {
    zAb, required, AAb
}
