package com.dravomex.dynamicpdf.merger;

/** A reference to an indirect object of an input PDF. */
public class ObjectReference {
  private final PdfDocument sourceDocument;
  private final int objectNumber;

  ObjectReference(PdfDocument sourceDocument, int objectNumber) {
    this.sourceDocument = sourceDocument;
    this.objectNumber = objectNumber;
  }

  PdfDocument getSourceDocument() {
    return sourceDocument;
  }

  int getObjectNumber() {
    return objectNumber;
  }
}
