/*
 * Decodes a byte array into a JSON string by walking a JSON schema that maps message names to
 * field descriptions. decode wraps the bytes, resets the shared buffer and offset, and passes the
 * named message schema to decodeMessage. decodeMessage reads one-byte tags and sends each field to
 * decodeValue, which calls decodeMessage again for nested messages bounded by a length byte. Every
 * reader moves the buffer position and the offset field together, so two decodes must not
 * interleave on one instance.
 */
package wire;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.unity3d.sdk.services.FieldLabel;
import com.unity3d.sdk.services.FieldType;
import text.StringDecoder;
import util.StringUtil;

public class WireDecoder {

    private ByteBuffer buffer;
    /**
     * Kept equal to the buffer's position, because some reads are absolute at offset and others
     * are relative to the position.
     */
    private int offset;
    private JSONObject schema;

    public WireDecoder() {
    }

    // Copies four bytes at the current offset; the offset only moves when not peeking.
    private byte[] readWord4Bytes(boolean peek) {
        // The int is written into a fresh buffer, so the returned array is a separate four-byte
        // copy in big-endian order.
        ByteBuffer word = ByteBuffer.allocate(4);
        word.putInt(buffer.getInt(offset));
        if (!peek) {
            offset += 4;
            buffer.position(offset);
        }
        word.flip();
        return word.array();
    }

    /**
     * Reads fields until offset reaches end, an exclusive bound: data.length at top level, or the
     * end of a nested message. Labels zAb and required store one value and replace any earlier
     * one. AAb appends to an array that is created on first use.
     */
    private JSONObject decodeMessage(JSONObject target, JSONObject messageSchema, int end) throws JSONException {
        while (offset < end) {
            JSONObject tag = readSmallTag();
            JSONObject fieldNames = messageSchema.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            int index = tag.getInt(StringDecoder.decode(new byte[]{}, ""));
            tag.getInt(StringDecoder.decode(new byte[]{}, ""));
            // The field number becomes a string key, so field 2 is looked up as "2" in the
            // schema's name map.
            String fieldName = fieldNames.getString("" + index);
            JSONObject field = messageSchema.getJSONObject(fieldName);
            String labelName = field.getString(StringDecoder.decode(new byte[]{}, ""));
            String typeName = field.getString(StringDecoder.decode(new byte[]{}, ""));
            FieldLabel label = FieldLabel.valueOf(labelName);
            if (label == FieldLabel.zAb || label == FieldLabel.required) {
                target.put(fieldName, decodeValue(typeName, messageSchema));
            } else if (label == FieldLabel.AAb) {
                if (target.isNull(fieldName)) {
                    target.put(fieldName, new JSONArray());
                }
                JSONArray values = target.getJSONArray(fieldName);
                FieldType type = FieldType.fromName(typeName);
                // These two types hold a single element; all others are preceded by an element count.
                if (type == FieldType.IAb || type == FieldType.JAb) {
                    values.put(decodeValue(typeName, messageSchema));
                } else {
                    // The element count is one unsigned byte, so at most 255 elements are read; a
                    // count of 0 leaves an empty array.
                    int count = readByte() & 255;
                    for (int k = 0; k < count; k++) {
                        values.put(decodeValue(typeName, messageSchema));
                    }
                }
            }
        }
        return target;
    }

    private byte[] peekTagBytes() {
        return readWord4Bytes(true);
    }

    private JSONObject readTag() throws JSONException {
        int tag = VarintReader.toInt(readWord4Bytes(false));
        JSONObject result = new JSONObject();
        // The low three bits and the value shifted right by three go under two keys; for tag 18
        // (0x12) both values are 2.
        result.put(StringDecoder.decode(new byte[]{}, ""), tag & 7);
        result.put(StringDecoder.decode(new byte[]{}, ""), tag >> 3);
        return result;
    }

    private boolean isFieldAbsent() throws JSONException {
        return schema.getJSONObject(StringDecoder.decode(new byte[]{}, ""))
                .isNull("" + peekTag().getInt(StringDecoder.decode(new byte[]{}, "")));
    }

    private JSONObject readSmallTag() throws JSONException {
        // Only one byte is read, so field numbers run from 0 to 31, since 255 >> 3 is 31.
        int tag = readByte() & 255;
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, ""), tag & 7);
        result.put(StringDecoder.decode(new byte[]{}, ""), tag >> 3);
        return result;
    }

    private JSONObject peekTag() throws JSONException {
        int tag = VarintReader.toInt(peekTagBytes());
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, ""), tag & 7);
        result.put(StringDecoder.decode(new byte[]{}, ""), tag >> 3);
        return result;
    }

    private byte readByte() {
        // The relative get advances the buffer position, and offset is incremented to match.
        byte value = buffer.get();
        offset++;
        return value;
    }

    /**
     * Returns an Integer for the one-byte numeric types, a Float or Double read big-endian
     * (ByteBuffer's default order) at offset, a String, or a nested JSONObject.
     */
    private Object decodeValue(String typeName, JSONObject messageSchema) throws JSONException {
        FieldType type = FieldType.fromName(StringDecoder.decode(new byte[]{}, "") + typeName);
        switch (type) {
            case EAb:
                return Integer.valueOf(readByte() & 255);
            case GAb:
            case FAb:
                return Integer.valueOf(readByte() & 255);
            case KAb:
                float floatValue = buffer.getFloat(offset);
                offset += 4;
                buffer.position(offset);
                return Float.valueOf(floatValue);
            case HAb:
                double doubleValue = buffer.getDouble(offset);
                offset += 8;
                buffer.position(offset);
                return Double.valueOf(doubleValue);
            case IAb:
                int length = readByte() & 255;
                byte[] bytes = new byte[length];
                // A one-byte length limits strings to 255 bytes; buffer.get moves the position,
                // and adding length keeps offset aligned with it.
                buffer.get(bytes, 0, length);
                offset += length;
                return new String(bytes, WireCharset.DEFAULT_CHARSET);
            default:
                JSONObject messageTypes = messageSchema.isNull(StringDecoder.decode(new byte[]{}, ""))
                        ? new JSONObject()
                        : messageSchema.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                // A type name missing from the message types map gives null rather than an
                // exception.
                if (messageTypes.isNull(typeName)) {
                    return null;
                }
                JSONObject nestedSchema = messageTypes.getJSONObject(typeName);
                // With the length byte at offset 10, offset becomes 11 and a length of 5 makes the
                // nested fields read until offset 16.
                int nestedLength = readByte() & 255;
                JSONObject result = new JSONObject();
                decodeMessage(result, nestedSchema, offset + nestedLength);
                return result;
        }
    }

    public JSONObject getSchema() {
        return this.schema;
    }

    /**
     * Throws when name is empty or data is null, and returns null when no schema is set. Otherwise
     * it decodes the whole array as message name; getJSONObject throws JSONException if the schema
     * lacks that name.
     */
    public String decode(String name, byte[] data) throws Exception {
        if (StringUtil.isEmpty(name) || data == null) {
            throw new Exception(StringDecoder.decode(new byte[]{}, "") + name);
        }
        buffer = ByteBuffer.wrap(data);
        offset = 0;
        JSONObject current = this.schema;
        if (current == null) {
            return null;
        }
        JSONObject messageSchema = current.getJSONObject(name);
        JSONObject result = new JSONObject();
        decodeMessage(result, messageSchema, data.length);
        return result.toString();
    }

    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    public WireDecoder(JSONObject schema) {
        this.schema = schema;
    }
}
