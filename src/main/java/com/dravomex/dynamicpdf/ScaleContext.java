package com.dravomex.dynamicpdf;

/** Holds a scale factor for drawing. */
public class ScaleContext {
  private final float scale;

  public ScaleContext(float scale) {
    this.scale = scale;
  }
}
