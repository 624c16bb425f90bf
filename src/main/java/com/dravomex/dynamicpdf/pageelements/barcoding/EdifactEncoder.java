package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ByteList;

/**
 * Data Matrix EDIFACT encodation (bytes 32-94, six bits each, four to three codewords). Whole groups
 * of four stay latched; a shorter rest is closed with the unlatch value 31.
 */
class EdifactEncoder extends DataMatrixEncoder {
  EdifactEncoder(int dataCodewordCount, boolean encoded, boolean modeFixed, DataMatrixEncodingType current,
      boolean measureOnly) {
    super(dataCodewordCount, measureOnly, current);
  }

  ByteList encode(byte[] data, boolean processTilde, ByteList buffer) {
    byte[] d = resolveTilde(data, processTilde);
    latch(buffer, DataMatrixEncodingType.EDIFACT, 240);
    for (int i = 0; i < d.length; i += 4) {
      int count = Math.min(4, d.length - i);
      int bits = 0;
      for (int k = 0; k < 4; k++) {
        bits <<= 6;
        if (k < count) {
          int c = d[i + k] & 0xFF;
          if (c < 32 || c > 94) {
            throw new BarCodeException("Character " + c + " cannot be encoded in EDIFACT.");
          }
          bits |= c & 0x3F;
        } else if (k == count) {
          bits |= 31;
          encodingType = DataMatrixEncodingType.AUTOASCII;
        }
      }
      int bytes = count < 4 ? count + 1 : 3;
      for (int k = 0; k < Math.min(3, bytes); k++) {
        buffer.add((byte) (bits >> (16 - 8 * k)));
      }
    }
    return finish(buffer);
  }
}
