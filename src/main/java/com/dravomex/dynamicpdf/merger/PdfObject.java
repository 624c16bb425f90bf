package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.GeneratorException;
import com.dravomex.dynamicpdf.io.DocumentWriter;

/** An object read from an input PDF, held as a range of the bytes it was parsed from. */
public abstract class PdfObject {
  private final byte[] data;

  PdfObject(byte[] data) {
    this.data = data;
  }

  byte[] getData() {
    return data;
  }

  private static boolean isWhiteSpace(int b) {
    return b == 0 || b == 9 || b == 10 || b == 12 || b == 13 || b == 32;
  }

  /** Whether the byte at i exists and is neither white space nor a delimiter. */
  boolean isRegularCharacter(int i) {
    return i < data.length && !isWhiteSpace(data[i]) && "()<>[]{}/%".indexOf(data[i]) < 0;
  }

  boolean isNumber(int i) {
    return i < data.length && data[i] >= '0' && data[i] <= '9';
  }

  int skipTrailingWhiteSpace(int i) {
    while (i < data.length && isWhiteSpace(data[i])) {
      i++;
    }
    return i;
  }

  /** Whether the object is written when the page or resource holding it is written. */
  boolean shouldDraw() {
    return true;
  }

  public abstract int getStart();

  public abstract int getNextPosition();

  public abstract ObjectType getType();

  public abstract void draw(DocumentWriter writer);

  /** Parses the name, integer or array at offset (after any white space). */
  static PdfObject parse(PdfParser parser, byte[] data, int offset) {
    while (offset < data.length && isWhiteSpace(data[offset])) {
      offset++;
    }
    if (offset >= data.length) {
      throw new GeneratorException("Unexpected end of data.");
    }
    byte b = data[offset];
    if (b == '/') {
      return new NameObject(data, offset);
    }
    if (b == '[') {
      return new PdfArray(parser, data, offset);
    }
    if (b == '-' || b == '+' || (b >= '0' && b <= '9')) {
      return new NumberObject(data, offset);
    }
    throw new GeneratorException("Unsupported object at offset " + offset + ".");
  }
}
