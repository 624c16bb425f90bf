/*
 * Encodes data in X12, latching first if needed. Each full triple becomes two codewords via
 * addTriples. Any remaining one or two bytes are preceded by the unlatch 254 and written in ASCII,
 * which leaves the mode as AUTOASCII.
 */
package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ByteList;

import java.util.ArrayList;

/**
 * Data Matrix ANSI X12 encodation (CR, '*', '>', space, digits, upper-case letters). Whole groups of
 * three stay latched; a shorter rest is unlatched and written in ASCII.
 */
class AnsiX12Encoder extends DataMatrixEncoder {
  AnsiX12Encoder(int dataCodewordCount, boolean encoded, boolean modeFixed, DataMatrixEncodingType current,
      boolean measureOnly) {
    super(dataCodewordCount, measureOnly, current);
  }

  ByteList encode(byte[] data, boolean processTilde, ByteList buffer) {
    byte[] d = resolveTilde(data, processTilde);
    latch(buffer, DataMatrixEncodingType.ANSIX12, 238);
    // Rounds the length down to a multiple of three: seven bytes give six X12 values and one ASCII
    // byte.
    int whole = d.length - d.length % 3;
    ArrayList<Integer> values = new ArrayList<Integer>();
    for (int i = 0; i < whole; i++) {
      values.add(value(d[i] & 0xFF));
    }
    addTriples(buffer, values);
    if (whole < d.length) {
      buffer.add((byte) 254);
      encodingType = DataMatrixEncodingType.AUTOASCII;
      for (int i = whole; i < d.length; i++) {
        addAscii(buffer, d[i] & 0xFF);
      }
    }
    return finish(buffer);
  }

  /**
   * Maps a byte to an X12 value from 0 to 39. "ABC" gives 14, 15 and 16, which pack as
   * 1600*14+40*15+16+1 = 23017, written as codewords 89 and 233.
   */
  private static int value(int c) {
    if (c == 13) {
      return 0;
    }
    if (c == '*') {
      return 1;
    }
    if (c == '>') {
      return 2;
    }
    if (c == ' ') {
      return 3;
    }
    if (c >= '0' && c <= '9') {
      return c - '0' + 4;
    }
    if (c >= 'A' && c <= 'Z') {
      return c - 'A' + 14;
    }
    throw new BarCodeException("Character " + c + " cannot be encoded in ANSI X12.");
  }
}
