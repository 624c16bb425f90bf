/*
 * Reads an in-memory PDF through one cursor that skip, read and seek move.
 */
package com.dravomex.dynamicpdf.merger;

/** Random-access input over a PDF file held in memory. */
class ByteArrayInput extends RandomAccessInput {
  private final byte[] data;
  private int position;

  ByteArrayInput(byte[] data) {
    this.data = data;
  }

  @Override
  void skip(int n) {
    position = Math.min(data.length, position + n);
  }

  @Override
  int read() {
    // Masks to 0-255 so that a byte such as 0xFF is not mistaken for -1, the end-of-data result.
    return position < data.length ? data[position++] & 0xFF : -1;
  }

  @Override
  int read(byte[] b, int off, int len) {
    if (position >= data.length) {
      return -1;
    }
    int count = Math.min(len, data.length - position);
    System.arraycopy(data, position, b, off, count);
    position += count;
    return count;
  }

  @Override
  void seek(long pos) {
    // Clamps before the int cast, so seek(-5) goes to 0 and a huge position goes to the end.
    position = (int) Math.max(0, Math.min(data.length, pos));
  }

  @Override
  long getFilePointer() {
    return position;
  }
}
