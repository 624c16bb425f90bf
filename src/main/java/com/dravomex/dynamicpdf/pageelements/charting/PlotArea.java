package com.dravomex.dynamicpdf.pageelements.charting;

/** The rectangle of a chart's plot, in page coordinates (y grows downward from the top edge). */
public class PlotArea {
  private final float x;
  private final float y;
  private final float width;
  private final float height;

  public PlotArea(float x, float y, float width, float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }
}
