/*
 * Decodes a detected Aztec symbol into bytes and text. decodeFrom stores the detector result in
 * the input field, which both readMatrix and correctBits read. It then reads the data layers out
 * of the bit matrix, runs Reed-Solomon correction, removes stuffed bits and builds a byte array
 * and a string from the same corrected bits. The string comes from decodeBits, which walks the
 * bits as 5-bit or 4-bit codes looked up in per-mode tables and reads binary runs as 8-bit
 * characters.
 */
package barcode.aztec;

import com.google.zxing.FormatException;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import com.google.zxing.aztec.AztecDetectorResult;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.Arrays;

public final class AztecDecoder {
	enum Mode {
		UPPER,
		LOWER,
		MIXED,
		DIGIT,
		PUNCT,
		BINARY
	}

	private static final String[] upperTable = {
			"", " ", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			""
	};
	private static final String[] lowerTable = {
			"", " ", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			""
	};
	private static final String[] mixedTable = {
			"", " ", "", "", "", "", "", "",
			"", "", "\t", "\n", "", "\f", "\r", "",
			"", "", "", "", "@", "\\", "^", "_",
			"`", "|", "~", "", "",
			"", "", ""
	};
	private static final String[] punctTable = {
			"", "\r", "\r\n", ". ", ", ", ": ", "!", "\"",
			"#", "$", "%", "&", "'", "(", ")", "*",
			"+", ",", "-", ".", "/", ":", ";", "<",
			"=", ">", "?", "[", "]", "{", "}", ""
	};
	private static final String[] digitTable = {
			"", " ", "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", ",", ".", "", ""
	};

	private AztecDetectorResult input;

	    /**
	     * Needs input set by decodeFrom. It returns the data bits with errors corrected and
	     * stuffed bits dropped, and throws FormatException when there are too few codewords,
	     * correction fails, or a data codeword is all zeros or all ones.
	     */
	    private boolean[] correctBits(boolean[] rawBits) throws FormatException {
        GenericGF field;
        int gfSize;

        // codeword size grows with the number of layers
        if (input.getNbLayers() <= 2) {
            gfSize = 6;
            field = GenericGF.AZTEC_DATA_6;
        } else if (input.getNbLayers() <= 8) {
            gfSize = 8;
            field = GenericGF.AZTEC_DATA_8;
        } else if (input.getNbLayers() <= 22) {
            gfSize = 10;
            field = GenericGF.AZTEC_DATA_10;
        } else {
            gfSize = 12;
            field = GenericGF.AZTEC_DATA_12;
        }

        // Leftover bits that do not fill a codeword sit at the start and are skipped: a compact
        // 1-layer symbol has 104 bits, which gives 17 six-bit codewords, and reading starts at bit
        // 2.
        int totalCodewords = rawBits.length / gfSize;
        int dataCodewords = input.getNbDatablocks();

        if (totalCodewords < dataCodewords) {
            throw FormatException.getFormatInstance();
        }

        int startBit = rawBits.length % gfSize;
        int[] dataWords = new int[totalCodewords];
        for (int wordIndex = 0; wordIndex < totalCodewords; wordIndex++) {
            dataWords[wordIndex] = readBits(rawBits, startBit, gfSize);
            startBit += gfSize;
        }

        try {
            ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(field);
            // The words after the data codewords are error correction; decode fixes dataWords in
            // place.
            rsDecoder.decode(dataWords, totalCodewords - dataCodewords);
        } catch (ReedSolomonException rse) {
            throw FormatException.getFormatInstance(rse);
        }

        // codewords 1 and max-1 carry stuffed bits
        int stuffedBits = 0;
        int maxCodeword = (1 << gfSize) - 1;
        for (int wordIndex = 0; wordIndex < dataCodewords; wordIndex++) {
            int codeword = dataWords[wordIndex];
            if (codeword == 0 || codeword == maxCodeword) {
                throw FormatException.getFormatInstance();
            }
            if (codeword == 1 || codeword == maxCodeword - 1) {
                stuffedBits++;
            }
        }

        boolean[] resultBits = new boolean[dataCodewords * gfSize - stuffedBits];
        int resultIndex = 0;
        for (int wordIndex = 0; wordIndex < dataCodewords; wordIndex++) {
            int codeword = dataWords[wordIndex];
            if (codeword == 1 || codeword == maxCodeword - 1) {
                // A stuffed codeword keeps only its top gfSize-1 bits, which are all equal: with
                // gfSize 6, codeword 62 (111110) yields five ones and codeword 1 yields five
                // zeros.
                Arrays.fill(resultBits, resultIndex, (resultIndex + gfSize) - 1, codeword > 1);
                resultIndex += gfSize - 1;
            } else {
                for (int bitIndex = gfSize - 1; bitIndex >= 0; bitIndex--) {
                    // Other codewords are copied with the most significant bit first.
                    resultBits[resultIndex++] = (codeword & 1 << bitIndex) != 0;
                }
            }
        }

        return resultBits;
    }

    private static String decodeBits(boolean[] bits) {
        Mode mode = Mode.UPPER;
        Mode nextMode = mode;
        StringBuilder result = new StringBuilder(20);
        int bitCount = bits.length;
        int pos = 0;

        while (pos < bitCount) {
            String character;
            if (mode == Mode.BINARY) {
                if (bitCount - pos < 5) {
                    break;
                }

                // A binary run starts with a 5-bit byte count; 0 means an 11-bit count plus 31
                // follows, so 00000 then 00000000001 gives 32 bytes.
                int byteCount = readBits(bits, pos, 5);
                pos += 5;
                if (byteCount == 0) {
                    if (bitCount - pos < 11) {
                        break;
                    }

                    byteCount = readBits(bits, pos, 11) + 31;
                    pos += 11;
                }

                for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
                    if (bitCount - pos < 8) {
                        // A truncated byte ends decoding: pos jumps to the end so the outer loop
                        // stops.
                        pos = bitCount;
                        break;
                    }

                    result.append((char) readBits(bits, pos, 8));
                    pos += 8;
                }

                // After the run, decoding continues in the mode held in nextMode.
                mode = nextMode;
            } else {
                // Digit codes are 4 bits and all others are 5, matching the 16-entry digit table
                // and the 32-entry tables; trailing bits too few for one code are dropped.
                int codeLength = mode == Mode.DIGIT ? 4 : 5;
                if (bitCount - pos < codeLength) {
                    break;
                }

                int code = readBits(bits, pos, codeLength);
                pos += codeLength;
                character = tableEntry(mode, code);
                if (character.startsWith("")) {
                    nextMode = modeForChar(character.charAt(5));
                    if (character.charAt(6) != 'L') {
                        // shift: only the next code uses the new mode, then the old one returns
                        Mode swappedMode = nextMode;
                        nextMode = mode;
                        mode = swappedMode;
                        continue;
                    }
                    mode = nextMode;
                } else {
                    result.append(character);
                    // After a shifted character this brings back the mode saved in nextMode;
                    // otherwise the two are already equal.
                    mode = nextMode;
                }
            }
        }

        return result.toString();
    }

    /**
     * Reads length bits from start as an unsigned number, first bit most significant, so 1,0,1
     * gives 5. Callers must keep start+length within the array.
     */
    private static int readBits(boolean[] bits, int start, int length) {
        int value = 0;
        for (int index = start; index < start + length; index++) {
            value <<= 1;
            if (bits[index]) {
                value |= 1;
            }
        }
        return value;
    }

	/**
	 * Decodes text from bits that are already corrected, with no detector result needed.
	 */
	public static String decode(boolean[] bits) {
		return decodeBits(bits);
	}

	    /**
	     * Collects data bits layer by layer, starting with the outermost, into an array of
	     * capacityBits(layers, compact) bits.
	     */
	    private boolean[] readMatrix(BitMatrix matrix) {
        boolean compactMode = input.isCompact();
        int layers = input.getNbLayers();
        // Side length in modules: a compact 1-layer symbol is 15 and a full 1-layer symbol is 18.
        int dimension = (compactMode ? 11 : 14) + (layers << 2);
        int[] alignmentMap = new int[dimension];
        boolean[] bits = new boolean[capacityBits(layers, compactMode)];

        if (compactMode) {
            for (int index = 0; index < alignmentMap.length; index++) {
                alignmentMap[index] = index;
            }
        } else {
            // full symbols skip a reference grid line every 15 modules
            int half = dimension / 2;
            // For a full 1-layer symbol (dimension 18, half 9, center 9) this maps indexes 0..8 to
            // 0..8 and 9..17 to 10..18, skipping the centre line; from index 15 outward each side
            // skips one more line.
            int center = (dimension + 1 + (half - 1) / 15 * 2) / 2;
            for (int index = 0; index < half; index++) {
                int offset = index / 15 + index;
                alignmentMap[half - index - 1] = center - offset - 1;
                alignmentMap[half + index] = center + offset + 1;
            }
        }

        int bitOffset = 0;
        for (int layer = 0; layer < layers; layer++) {
            // Each layer side is rowSize modules long and two deep, so a layer yields 8*rowSize
            // bits, and the sum over layers equals capacityBits: a compact 1-layer symbol has
            // rowSize 13 and 104 bits.
            int rowSize = (layers - layer << 2) + (compactMode ? 9 : 12);
            int left = layer << 1;
            int right = dimension - 1 - left;

            for (int index = 0; index < rowSize; index++) {
                int distance = index << 1;
                for (int side = 0; side < 2; side++) {
                    // The four writes fill four consecutive runs of 2*rowSize bits, in this order:
                    // down the left edge, along the bottom, up the right edge and along the top.
                    // get takes the column first, then the row.
                    bits[bitOffset + distance + side] = matrix.get(
                            alignmentMap[left + side],
                            alignmentMap[left + index]
                    );

                    bits[rowSize * 2 + bitOffset + distance + side] = matrix.get(
                            alignmentMap[left + index],
                            alignmentMap[right - side]
                    );

                    bits[rowSize * 4 + bitOffset + distance + side] = matrix.get(
                            alignmentMap[right - side],
                            alignmentMap[right - index]
                    );

                    bits[rowSize * 6 + bitOffset + distance + side] = matrix.get(
                            alignmentMap[right - index],
                            alignmentMap[left + side]
                    );
                }
            }

            bitOffset += rowSize << 3;
        }

        return bits;
    }

    private static byte readByte(boolean[] bits, int start) {
        int remaining = bits.length - start;
        // A final partial byte is padded with zeros on the right, so bits 101 become 10100000.
        return (byte) (remaining >= 8 ? readBits(bits, start, 8) : readBits(bits, start, remaining) << 8 - remaining);
    }

    /**
     * Any letter other than B, L, M, P or D maps to UPPER.
     */
    private static Mode modeForChar(char token) {
        switch (token) {
            case 'B':
                return Mode.BINARY;
            case 'L':
                return Mode.LOWER;
            case 'M':
                return Mode.MIXED;
            case 'P':
                return Mode.PUNCT;
            case 'D':
                return Mode.DIGIT;
            default:
                return Mode.UPPER;
        }
    }

    public DecoderResult decodeFrom(AztecDetectorResult info) throws FormatException {
        DecoderResult result;
        // This must be set before readMatrix and correctBits run, since they read the layer count
        // and the compact flag from it.
        input = info;
        BitMatrix matrix = info.getBits();
        boolean[] bits = readMatrix(matrix);
        boolean[] correctedBits = correctBits(bits);
        byte[] bytes = bitsToBytes(correctedBits);
        String str = decodeBits(correctedBits);
        // Both the byte array and the text come from the same corrected bits; the other two
        // DecoderResult arguments are left null.
        result = new DecoderResult(bytes, str,
                null,null);

		result.setNumBits(correctedBits.length);

        return result;
    }

    static byte[] bitsToBytes(boolean[] rawBits) {
        // Rounds up, so 100 bits give 13 bytes, and readByte pads the last one.
        byte[] outputBytes = new byte[(rawBits.length + 7) / 8];
        for (int index = 0; index < outputBytes.length; index++) {
            outputBytes[index] = readByte(rawBits, index << 3);
        }
        return outputBytes;
    }

    private static String tableEntry(Mode mode, int code) {
        switch (mode) {
            case UPPER:
                return upperTable[code];
            case LOWER:
                return lowerTable[code];
            case MIXED:
                return mixedTable[code];
            case PUNCT:
                return punctTable[code];
            case DIGIT:
                return digitTable[code];
            default:
                // Only BINARY reaches this branch, and decodeBits reads binary runs itself without
                // looking anything up.
                throw new IllegalStateException("Bad table");
        }
    }

    private static int capacityBits(int layers, boolean compactMode) {
        // A full symbol with 2 layers holds (112 + 32) * 2 = 288 bits, the same as readMatrix's
        // rowSizes 20 and 16 times 8.
        return ((compactMode ? 88 : 112) + (layers << 4)) * layers;
    }
}
