package com.dravomex.dynamicpdf.io;

/** A page writer's text/graphics mode, saved around the watermark and restored after it. */
public class WatermarkState {
  final boolean textMode;

  WatermarkState(boolean textMode) {
    this.textMode = textMode;
  }
}
