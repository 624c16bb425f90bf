package com.dravomex.dynamicpdf.merger;

/** Byte input of a PDF file that can be read sequentially and repositioned. */
abstract class RandomAccessInput {
  abstract void skip(int n);

  /** The next byte (0-255), or -1 at the end. */
  abstract int read();

  /** Reads up to len bytes into b; returns the count read, or -1 at the end. */
  abstract int read(byte[] b, int off, int len);

  abstract void seek(long pos);

  abstract long getFilePointer();
}
