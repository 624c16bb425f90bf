/*
 * Encodes data in ASCII mode, folding each pair of adjacent digits into one codeword and passing
 * other bytes to addAscii.
 */
package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ByteList;

/** Data Matrix ASCII encodation: digit pairs in one codeword, other bytes one (or two) each. */
class AsciiEncoder extends DataMatrixEncoder {
  AsciiEncoder(int dataCodewordCount, boolean encoded, boolean modeFixed, boolean measureOnly) {
    super(dataCodewordCount, measureOnly, DataMatrixEncodingType.AUTOASCII);
  }

  ByteList encode(byte[] data, boolean processTilde, ByteList buffer) {
    byte[] d = resolveTilde(data, processTilde);
    for (int i = 0; i < d.length; i++) {
      int c = d[i] & 0xFF;
      // The length check guards isDigits, which reads d[i + 1]. For example, "42" gives 130 + 40 +
      // 2 = 172.
      if (i + 1 < d.length && isDigits(d, i, 2)) {
        buffer.add((byte) (130 + (c - '0') * 10 + d[i + 1] - '0'));
        i++;
      } else {
        addAscii(buffer, c);
      }
    }
    return finish(buffer);
  }
}
