package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.GeneratorException;

/** Reads indirect objects from an input PDF's bytes. */
class ObjectReader {
  private byte[] data;

  ObjectReader(byte[] data) {
    this.data = data;
  }

  /** Parses the object after the "n g obj" header at offset. */
  PdfObject readObject(int offset) {
    for (int i = Math.max(0, offset); i + 3 <= data.length; i++) {
      if (data[i] == 'o' && data[i + 1] == 'b' && data[i + 2] == 'j') {
        return PdfObject.parse(new PdfParser(), data, i + 3);
      }
    }
    throw new GeneratorException("No object at offset " + offset + ".");
  }

  void close() {
    data = null;
  }
}
