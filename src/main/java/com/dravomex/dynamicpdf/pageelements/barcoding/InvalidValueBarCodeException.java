package com.dravomex.dynamicpdf.pageelements.barcoding;

/** Thrown when a barcode's value is not valid for its symbology. */
public class InvalidValueBarCodeException extends BarCodeException {
  public InvalidValueBarCodeException(String message) {
    super(message);
  }
}
