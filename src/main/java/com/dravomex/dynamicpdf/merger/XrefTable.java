package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.GeneratorException;

import java.util.Arrays;

/** The cross-reference table of an input PDF: its indirect objects by object number. */
class XrefTable {
  private final PdfDocument source;
  private IndirectObject[] objects = new IndirectObject[0];

  XrefTable(PdfDocument source) {
    this.source = source;
  }

  PdfDocument getSource() {
    return source;
  }

  void ensureSize(int size) {
    if (size > objects.length) {
      objects = Arrays.copyOf(objects, size);
    }
  }

  IndirectObject getIndirectObject(int n) {
    return n >= 0 && n < objects.length ? objects[n] : null;
  }

  void setEntry(XrefEntry entry, int n) {
    ensureSize(n + 1);
    objects[n] = entry;
  }

  /**
   * Reads the classic cross-reference section at the input's position (its "xref" keyword) into
   * this table. Entries already present (from a newer section) are kept.
   */
  void readSection(RandomAccessInput input) {
    if (input.read() != 'x') {
      throw new GeneratorException("Cross-reference section expected.");
    }
    new XrefReader(input).readSection(this);
  }
}
