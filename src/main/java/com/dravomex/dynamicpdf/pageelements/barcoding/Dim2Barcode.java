package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.io.PageWriter;

/** Base of two-dimensional barcodes placed at a position. */
public abstract class Dim2Barcode extends BarCode {
  protected Dim2Barcode(float x, float y) {
    super(x, y, 0);
  }

  /** Opens the marked content of a tagged barcode. */
  protected void openTag(PageWriter writer) {
    writer.write_BMC(FIGURE);
  }

  public abstract float getSymbolHeight();
}
