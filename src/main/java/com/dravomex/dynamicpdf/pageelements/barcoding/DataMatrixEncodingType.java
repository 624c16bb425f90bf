package com.dravomex.dynamicpdf.pageelements.barcoding;

/** Data Matrix encodation modes, with the values DataMatrixBarCode switches on. */
public enum DataMatrixEncodingType {
  AUTO(0), AUTOASCII(1), C40(5), TEXT(6), ANSIX12(7), EDIFACT(8), BASE256(9);

  private final int value;

  DataMatrixEncodingType(int value) {
    this.value = value;
  }

  int getValue() {
    return value;
  }
}
