/*
 * Parses a bracketed array from an input PDF's bytes and writes it back out, with or without its
 * brackets. Each item goes through PdfObject.parse, which calls back into this class for nested
 * arrays.
 */
package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.GeneratorException;
import com.dravomex.dynamicpdf.io.DocumentWriter;

import java.util.ArrayList;

/** An array read from an input PDF. */
class PdfArray extends PdfObject {
  private final int start;
  private final int nextStart;
  private final ArrayList<PdfObject> items = new ArrayList<PdfObject>();

  PdfArray(PdfParser parser, byte[] data, int start) {
    super(data);
    this.start = start;
    // The caller must pass the offset of the '[' itself, because scanning starts one byte after
    // it.
    int i = skipTrailingWhiteSpace(start + 1);
    while (i < data.length && data[i] != ']') {
      PdfObject item = PdfObject.parse(parser, data, i);
      items.add(item);
      i = item.getNextPosition();
    }
    // Running out of bytes before a ']' means the array was never closed.
    if (i >= data.length) {
      throw new GeneratorException("Unterminated array.");
    }
    // nextStart skips the ']' and any white space after it, so a caller goes on at the next token.
    nextStart = skipTrailingWhiteSpace(i + 1);
  }

  /** Writes the items without the enclosing brackets. */
  void drawItems(DocumentWriter writer) {
    for (PdfObject item : items) {
      item.draw(writer);
    }
  }

  @Override
  public int getStart() {
    return start;
  }

  @Override
  public int getNextPosition() {
    return nextStart;
  }

  @Override
  public ObjectType getType() {
    return ObjectType.ARRAYOBJECT;
  }

  @Override
  public void draw(DocumentWriter writer) {
    writer.writeArrayOpen();
    drawItems(writer);
    writer.writeArrayClose();
  }
}
