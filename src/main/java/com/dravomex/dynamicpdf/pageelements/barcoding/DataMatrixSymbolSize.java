/*
 * Lists the selectable symbol sizes: AUTO is 0, the square sizes are 1-24 in growing order, and
 * the rectangular ones are 25-30.
 */
package com.dravomex.dynamicpdf.pageelements.barcoding;

/** Data Matrix symbol sizes (rows x columns); the values index DataMatrixBarCode's size tables from 1. */
public enum DataMatrixSymbolSize {
  AUTO(0),
  R10xC10(1),
  R12xC12(2),
  R14xC14(3),
  R16xC16(4),
  R18xC18(5),
  R20xC20(6),
  R22xC22(7),
  R24xC24(8),
  R26xC26(9),
  R32xC32(10),
  R36xC36(11),
  R40xC40(12),
  R44xC44(13),
  R48xC48(14),
  R52xC52(15),
  R64xC64(16),
  R72xC72(17),
  R80xC80(18),
  R88xC88(19),
  R96xC96(20),
  R104xC104(21),
  R120xC120(22),
  R132xC132(23),
  R144xC144(24),
  /**
   * Rectangular sizes come after the largest square one, so value order is not size order.
   */
  R8xC18(25),
  R8xC32(26),
  R12xC26(27),
  R12xC36(28),
  R16xC36(29),
  R16xC48(30);

  private final int value;

  DataMatrixSymbolSize(int value) {
    this.value = value;
  }

  int getValue() {
    return value;
  }
}
