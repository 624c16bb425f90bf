package com.dravomex.dynamicpdf.pageelements.charting.values;

/** A value of a stacked line series; here it carries only the shared drawing flow flag. */
public class StackedLineValue {
  static int flowState;
}
