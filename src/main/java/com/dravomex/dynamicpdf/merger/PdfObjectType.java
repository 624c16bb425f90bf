package com.dravomex.dynamicpdf.merger;

/** Names for the object kinds that callers compare with PdfObject.getType(). */
final class PdfObjectType {
  static final ObjectType ARRAYOBJECT = ObjectType.ARRAYOBJECT;
  static final ObjectType REFERENCEOBJECT = ObjectType.REFERENCEOBJECT;

  private PdfObjectType() {
  }
}
