package com.unity3d.sdk.services;

/** Field labels of the Pomelo protobuf schema: optional, required and repeated. */
public enum FieldLabel {
    zAb, required, AAb
}
