package com.unity3d.sdk.services;

/** Field types of the Pomelo protobuf schema; any name that is not a simple type names a message. */
public enum FieldType {
    EAb("uInt32"), FAb("int32"), GAb("sInt32"), HAb("double"), IAb("string"), JAb("message"), KAb("float");

    private final String typeName;

    FieldType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Matching is exact and case-sensitive. An unknown name, "uint32", a message name or null all
     * give JAb.
     */
    public static FieldType fromName(String name) {
        for (FieldType type : values()) {
            if (type.typeName.equals(name)) {
                return type;
            }
        }
        return JAb;
    }
}
