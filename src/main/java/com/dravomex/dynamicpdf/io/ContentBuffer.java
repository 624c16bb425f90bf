/*
 * Accumulates bytes in an array that starts at 256 and grows by copying, with package-private
 * helpers that append single bytes, slices, text and compact numbers; copyTo, getLength and
 * toString read them back.
 */
package com.dravomex.dynamicpdf.io;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable byte buffer for content streams and trailer fragments. */
public class ContentBuffer {
  static boolean flowFlag;
  private byte[] data = new byte[256];
  private int length;

  void add(byte b) {
    if (length == data.length) {
      data = Arrays.copyOf(data, length * 2);
    }
    data[length++] = b;
  }

  void add(byte[] bytes, int offset, int count) {
    if (length + count > data.length) {
      // Grows to double the capacity or to the exact need, whichever is larger, so one large slice
      // fits after a single copy.
      data = Arrays.copyOf(data, Math.max(data.length * 2, length + count));
    }
    System.arraycopy(bytes, offset, data, length, count);
    length += count;
  }

  void add(String ascii) {
    byte[] bytes = ascii.getBytes(StandardCharsets.ISO_8859_1);
    add(bytes, 0, bytes.length);
  }

  /** Writes a number with at most three decimals and no trailing zeros. */
  void addNumber(float value) {
    // Rounds to thousandths first, so -1.2504 becomes -1250: a minus sign, then integer part 1 and
    // fraction 250, written as -1.25.
    long thousandths = Math.round(value * 1000.0);
    if (thousandths < 0) {
      add((byte) '-');
      thousandths = -thousandths;
    }
    add(Long.toString(thousandths / 1000));
    int fraction = (int) (thousandths % 1000);
    if (fraction != 0) {
      // Adding 1000 keeps the fraction's leading zeros: 50 becomes "1050", then "050", trimmed to
      // "05".
      String digits = Integer.toString(1000 + fraction).substring(1);
      while (digits.endsWith("0")) {
        digits = digits.substring(0, digits.length() - 1);
      }
      add("." + digits);
    }
  }

  /** The last byte written, or -1 when the buffer is empty. */
  int last() {
    return length == 0 ? -1 : data[length - 1];
  }

  void copyTo(byte[] target, int offset) {
    System.arraycopy(data, 0, target, offset, length);
  }

  int getLength() {
    return length;
  }

  @Override
  public String toString() {
    return new String(data, 0, length, StandardCharsets.ISO_8859_1);
  }
}
