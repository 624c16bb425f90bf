package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.GeneratorException;

/** Thrown when a barcode cannot be made from its value or settings. */
public class BarCodeException extends GeneratorException {
  public BarCodeException(String message) {
    super(message);
  }
}
