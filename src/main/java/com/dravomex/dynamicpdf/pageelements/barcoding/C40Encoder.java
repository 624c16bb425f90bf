package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ByteList;

import java.util.ArrayList;

/** Data Matrix C40 encodation (upper-case letters and digits in the basic set); stays latched. */
class C40Encoder extends DataMatrixEncoder {
  C40Encoder(int dataCodewordCount, boolean encoded, boolean modeFixed, DataMatrixEncodingType current,
      boolean measureOnly) {
    super(dataCodewordCount, measureOnly, current);
  }

  ByteList encode(byte[] data, boolean processTilde, ByteList buffer) {
    latch(buffer, DataMatrixEncodingType.C40, 230);
    ArrayList<Integer> values = new ArrayList<Integer>();
    for (byte b : resolveTilde(data, processTilde)) {
      addValues(values, b & 0xFF, false);
    }
    addTriples(buffer, values);
    return finish(buffer);
  }

  /** Adds the C40 (or, with text, the Text) values of one byte, with its shift value if any. */
  static void addValues(ArrayList<Integer> values, int c, boolean text) {
    if (c > 127) {
      values.add(1);
      values.add(30);
      c -= 128;
    }
    int letter = text ? c ^ 0x20 : c;
    if (c == ' ') {
      values.add(3);
    } else if (c >= '0' && c <= '9') {
      values.add(c - '0' + 4);
    } else if (letter >= 'A' && letter <= 'Z') {
      values.add(letter - 'A' + 14);
    } else if (c < 32) {
      values.add(0);
      values.add(c);
    } else if (c <= 47) {
      values.add(1);
      values.add(c - 33);
    } else if (c <= 64) {
      values.add(1);
      values.add(c - 58 + 15);
    } else if (c >= 91 && c <= 95) {
      values.add(1);
      values.add(c - 91 + 22);
    } else {
      values.add(2);
      values.add(text && c >= 'A' && c <= 'Z' ? c - 'A' + 1 : text && c > 'z' ? c - 123 + 27 : c - 96);
    }
  }
}
