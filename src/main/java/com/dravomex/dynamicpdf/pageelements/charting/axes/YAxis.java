package com.dravomex.dynamicpdf.pageelements.charting.axes;

/** The y axis of a chart: its scale from min to max, laid over a page length. */
public class YAxis {
  private final float scaleMin;
  private final float scaleMax;
  private final float axisLength;

  public YAxis(float scaleMin, float scaleMax, float axisLength) {
    this.scaleMin = scaleMin;
    this.scaleMax = scaleMax;
    this.axisLength = axisLength;
  }

  public float getScaleMin() {
    return scaleMin;
  }

  public float getScaleMax() {
    return scaleMax;
  }

  public float getAxisLength() {
    return axisLength;
  }

  public float getScaleRange() {
    return scaleMax - scaleMin;
  }
}
