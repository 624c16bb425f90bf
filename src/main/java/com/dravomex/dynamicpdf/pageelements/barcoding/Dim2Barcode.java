package com.dravomex.dynamicpdf.pageelements.barcoding;

/** Base of two-dimensional barcodes placed at a position. */
public abstract class Dim2Barcode extends BarCode {
  protected Dim2Barcode(float x, float y) {
    super(x, y, 0);
  }

  public abstract float getSymbolHeight();
}
