package com.dravomex.dynamicpdf.merger;

/** The bytes of an input PDF, from which object readers are made. */
class DocumentInput {
  private final byte[] data;

  DocumentInput(byte[] data) {
    this.data = data;
  }

  ObjectReader createReader() {
    return new ObjectReader(data);
  }
}
