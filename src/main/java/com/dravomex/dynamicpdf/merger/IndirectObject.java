package com.dravomex.dynamicpdf.merger;

/** An indirect object of an input PDF, resolving to the object it stands for. */
class IndirectObject {
  private final PdfObject object;

  IndirectObject(PdfObject object) {
    this.object = object;
  }

  PdfObject resolve(ObjectReader reader) {
    return object;
  }
}
