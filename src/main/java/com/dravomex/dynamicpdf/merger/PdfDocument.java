/*
 * Bundles one input PDF's bytes (wrapped in DocumentInput) with its page dimensions and a
 * cross-reference table that points back to this document.
 */
package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.PageDimensions;

/** An input PDF: its bytes, page size and cross-reference table. */
class PdfDocument {
  static int flowState;
  private final DocumentInput input;
  private final PageDimensions dimensions;
  /**
   * This is built during field initialization, before the constructor body sets input.
   */
  private final XrefTable xrefTable = new XrefTable(this);

  PdfDocument(byte[] data, PageDimensions dimensions) {
    this.input = new DocumentInput(data);
    this.dimensions = dimensions;
  }

  PageDimensions getDimensions() {
    return dimensions;
  }

  XrefTable getXrefTable() {
    return xrefTable;
  }

  DocumentInput getInput() {
    return input;
  }
}
