package com.dravomex.dynamicpdf;

/** Stroke style of a line; the None instance means no line is drawn. */
public class LineStyle {
  private static final LineStyle NONE = new LineStyle();

  public static LineStyle getNone() {
    return NONE;
  }
}
