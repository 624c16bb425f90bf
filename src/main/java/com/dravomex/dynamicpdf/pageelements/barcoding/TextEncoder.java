/*
 * Encodes bytes in Data Matrix Text encodation. It latches into Text mode, turns each byte, after
 * optional tilde handling, into values through the C40 helper, packs those values into the buffer
 * and finishes it.
 */
package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ByteList;

import java.util.ArrayList;

/** Data Matrix Text encodation (lower-case letters and digits in the basic set); stays latched. */
class TextEncoder extends DataMatrixEncoder {
  TextEncoder(int dataCodewordCount, boolean encoded, boolean modeFixed, DataMatrixEncodingType current,
      boolean measureOnly) {
    super(dataCodewordCount, measureOnly, current);
  }

  ByteList encode(byte[] data, boolean processTilde, ByteList buffer) {
    // Passes codeword 239 with the TEXT mode to latch.
    latch(buffer, DataMatrixEncodingType.TEXT, 239);
    ArrayList<Integer> values = new ArrayList<Integer>();
    for (byte b : resolveTilde(data, processTilde)) {
      // The mask turns a signed byte into 0..255. For example, byte -61 becomes 195.
      C40Encoder.addValues(values, b & 0xFF, true);
    }
    addTriples(buffer, values);
    return finish(buffer);
  }
}
