/*
 * Collects bytes one at a time in an array that starts at 64 and doubles when full; toArray copies
 * out exactly size bytes.
 */
package com.dravomex.dynamicpdf;

import java.util.Arrays;

/** A growable list of bytes. */
public class ByteList {
  private byte[] data = new byte[64];
  private int size;

  public void add(byte b) {
    if (size == data.length) {
      data = Arrays.copyOf(data, size * 2);
    }
    data[size++] = b;
  }

  public int size() {
    return size;
  }

  public byte[] toArray() {
    return Arrays.copyOf(data, size);
  }
}
