package com.dravomex.dynamicpdf.merger;

/** A cross-reference entry of an input PDF: object number, byte offset and status. */
class XrefEntry extends IndirectObject {
  private final int objectNumber;
  private final PdfDocument source;
  private final int offset;
  /** 1 for an entry in use; XrefReader sets 0 on an entry whose offset the next entry repeats. */
  private int status = 1;

  XrefEntry(int objectNumber, PdfDocument source, int offset) {
    super(null);
    this.objectNumber = objectNumber;
    this.source = source;
    this.offset = offset;
  }

  void setStatus(int status) {
    this.status = status;
  }

  int getStatus() {
    return status;
  }

  int getObjectNumber() {
    return objectNumber;
  }

  int getOffset() {
    return offset;
  }

  /** Reads the object at this entry's offset. */
  @Override
  PdfObject resolve(ObjectReader reader) {
    return reader.readObject(offset);
  }
}
