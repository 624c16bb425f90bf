package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ByteList;

import java.util.ArrayList;

/**
 * Shared state of the Data Matrix encodation classes: the mode they leave the symbol in and the
 * structured-append segments (codeword arrays, one per symbol) of the codewords written so far.
 */
abstract class DataMatrixEncoder {
  /** Data codewords of the largest symbol, used when no size is chosen yet. */
  private static final int MAX_DATA_CODEWORDS = 1558;
  /** Codewords a structured-append header takes in each symbol. */
  private static final int HEADER_CODEWORDS = 4;
  private final int dataCodewordCount;
  private final boolean measureOnly;
  protected final DataMatrixEncodingType current;
  protected DataMatrixEncodingType encodingType;
  private ArrayList segments;
  private int segmentCount;

  DataMatrixEncoder(int dataCodewordCount, boolean measureOnly, DataMatrixEncodingType current) {
    this.dataCodewordCount = dataCodewordCount;
    this.measureOnly = measureOnly;
    this.current = current;
    this.encodingType = current;
  }

  void setSegments(ArrayList s) {
    segments = s;
  }

  void setSegmentCount(int n) {
    segmentCount = n;
  }

  ArrayList getSegments() {
    return segments;
  }

  int getSegmentCount() {
    return segmentCount;
  }

  DataMatrixEncodingType getEncodingType() {
    return encodingType;
  }

  /** With processTilde, "~~" stands for "~" and "~dNNN" for the byte NNN. */
  static byte[] resolveTilde(byte[] data, boolean processTilde) {
    if (!processTilde) {
      return data;
    }
    ByteList out = new ByteList();
    for (int i = 0; i < data.length; i++) {
      if (data[i] == '~' && i + 1 < data.length && data[i + 1] == '~') {
        out.add((byte) '~');
        i++;
      } else if (data[i] == '~' && i + 4 < data.length && data[i + 1] == 'd'
          && isDigits(data, i + 2, 3)) {
        out.add((byte) Integer.parseInt(new String(data, i + 2, 3)));
        i += 4;
      } else {
        out.add(data[i]);
      }
    }
    return out.toArray();
  }

  static boolean isDigits(byte[] data, int start, int count) {
    for (int i = start; i < start + count; i++) {
      if (data[i] < '0' || data[i] > '9') {
        return false;
      }
    }
    return true;
  }

  /** Adds the latch codeword when the symbol is not yet in this encoder's mode. */
  void latch(ByteList buffer, DataMatrixEncodingType own, int latchCodeword) {
    if (current != own) {
      buffer.add((byte) latchCodeword);
    }
    encodingType = own;
  }

  /** Adds one ASCII-encodation character (upper shift for bytes above 127). */
  static void addAscii(ByteList buffer, int c) {
    if (c > 127) {
      buffer.add((byte) 235);
      c -= 128;
    }
    buffer.add((byte) (c + 1));
  }

  /** Packs C40/Text/X12 values three at a time into two codewords; a short last group is padded with 0. */
  static void addTriples(ByteList buffer, ArrayList<Integer> values) {
    for (int i = 0; i < values.size(); i += 3) {
      int c1 = values.get(i);
      int c2 = i + 1 < values.size() ? values.get(i + 1) : 0;
      int c3 = i + 2 < values.size() ? values.get(i + 2) : 0;
      int v = 1600 * c1 + 40 * c2 + c3 + 1;
      buffer.add((byte) (v / 256));
      buffer.add((byte) (v % 256));
    }
  }

  /** Splits the codewords written so far into one segment per symbol (none while only measuring). */
  ByteList finish(ByteList buffer) {
    if (measureOnly) {
      return buffer;
    }
    byte[] all = buffer.toArray();
    int capacity = dataCodewordCount > 0 ? dataCodewordCount : MAX_DATA_CODEWORDS;
    int chunk = all.length <= capacity ? Math.max(1, all.length) : capacity - HEADER_CODEWORDS;
    segments = new ArrayList();
    for (int start = 0; start < all.length || segments.isEmpty(); start += chunk) {
      byte[] segment = new byte[Math.min(chunk, all.length - start)];
      System.arraycopy(all, start, segment, 0, segment.length);
      segments.add(segment);
    }
    segmentCount = segments.size();
    return buffer;
  }
}
