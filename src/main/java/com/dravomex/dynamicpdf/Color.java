/*
 * Holds an immutable RGB colour whose constructor stores the three floats as given;
 * PageWriter.setFillColor writes them in red, green, blue order before rg.
 */
package com.dravomex.dynamicpdf;

/** An RGB colour with components from 0 to 1. */
public class Color {
  private final float red;
  private final float green;
  private final float blue;

  public Color(float red, float green, float blue) {
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  public float getRed() {
    return red;
  }

  public float getGreen() {
    return green;
  }

  public float getBlue() {
    return blue;
  }
}
