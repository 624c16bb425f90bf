package com.dravomex.dynamicpdf;

/** Width and height of a page, in points. */
public class PageDimensions {
  private final float width;
  private final float height;

  public PageDimensions(float width, float height) {
    this.width = width;
    this.height = height;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }
}
