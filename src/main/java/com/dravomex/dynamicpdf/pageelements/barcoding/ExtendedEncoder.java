package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ByteList;

/** Data Matrix extended ASCII encodation: every byte on its own, with upper shift above 127. */
class ExtendedEncoder extends DataMatrixEncoder {
  ExtendedEncoder(int dataCodewordCount, boolean encoded, boolean modeFixed, boolean measureOnly) {
    super(dataCodewordCount, measureOnly, DataMatrixEncodingType.AUTOASCII);
  }

  ByteList encode(byte[] data, boolean processTilde, ByteList buffer) {
    for (byte b : resolveTilde(data, processTilde)) {
      addAscii(buffer, b & 0xFF);
    }
    return finish(buffer);
  }
}
