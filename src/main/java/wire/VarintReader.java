package wire;

/** Reads a base-128 varint from the start of the given bytes. */
class VarintReader {
    static int toInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Seven payload bits per byte, low group first: 0xAC 0x02 gives 0x2C | (2 << 7) = 300.
            value |= (bytes[i] & 0x7f) << (7 * i);
            if ((bytes[i] & 0x80) == 0) {
                break;
            }
        }
        return value;
    }
}
