package com.dravomex.dynamicpdf.pageelements.barcoding;

/** Function character placed at the start of a Data Matrix symbol (value 3, FNC1, is not named here). */
public enum DataMatrixFunctionCharacter {
  MACRO05(0), MACRO06(1), READERPROGRAMMING(2), NONE(4);

  private final int value;

  DataMatrixFunctionCharacter(int value) {
    this.value = value;
  }

  int getValue() {
    return value;
  }

  String getName() {
    return name();
  }
}
