/*
 * Parses an optionally signed integer from input bytes at construction, remembering where it
 * starts and where the next token begins, and writes it back by value.
 */
package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.io.DocumentWriter;

/** An integer read from an input PDF. */
class NumberObject extends PdfObject {
  private final int start;
  private final int nextStart;
  private final int value;

  NumberObject(byte[] data, int start) {
    super(data);
    this.start = start;
    int i = start;
    boolean negative = data[i] == '-';
    // Skips a plus sign without negating; because draw writes the parsed value, "+007" comes out
    // as 7.
    if (data[i] == '-' || data[i] == '+') {
      i++;
    }
    int result = 0;
    while (isNumber(i)) {
      result = result * 10 + data[i] - '0';
      i++;
    }
    value = negative ? -result : result;
    nextStart = skipTrailingWhiteSpace(i);
  }

  int intValue() {
    return value;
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
    return ObjectType.NUMBEROBJECT;
  }

  @Override
  public void draw(DocumentWriter writer) {
    writer.writeNumber(value);
  }
}
