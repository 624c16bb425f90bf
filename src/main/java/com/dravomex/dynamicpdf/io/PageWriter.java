package com.dravomex.dynamicpdf.io;

import com.dravomex.dynamicpdf.Color;
import com.dravomex.dynamicpdf.Document;
import com.dravomex.dynamicpdf.Font;
import com.dravomex.dynamicpdf.Page;

import java.util.ArrayDeque;

/** Writes a page's content stream: path, graphics-state, text and image operators. */
public class PageWriter {
  private final Page page;
  private final PageResources resources;
  private final DocumentWriter writer;
  private final ContentBuffer stream;
  private final Annotations annotations = new Annotations();
  private final ArrayDeque<Boolean> savedModes = new ArrayDeque<Boolean>();
  private int requiredLicense;
  private boolean textMode;

  public PageWriter(Page page, PageResources resources, DocumentWriter writer, ContentBuffer stream,
      int index, int pageCount) {
    this.page = page;
    this.resources = resources;
    this.writer = writer;
    this.stream = stream;
  }

  public Document getDocument() {
    return writer.getDocument();
  }

  public PageResources getResources() {
    return resources;
  }

  public Annotations getAnnotations() {
    return annotations;
  }

  public void requireLicense(int level) {
    requiredLicense |= level;
  }

  public int getRequiredLicense() {
    return requiredLicense;
  }

  public WatermarkState getWatermarkState() {
    return new WatermarkState(textMode);
  }

  public void setWatermarkState(WatermarkState state) {
    textMode = state.textMode;
  }

  /** Leaves text mode so that the watermark can be drawn; the caller restores the saved state. */
  public void drawWatermarkPrepend() {
    setGraphicsMode();
  }

  /** Draws the watermark over the page: a grey cross from corner to corner. */
  public void drawWatermarkAppend() {
    setGraphicsMode();
    float width = page.getDimensions().getWidth();
    float height = page.getDimensions().getHeight();
    write_q_(false);
    stream.add("0.5 G\n");
    write_m_(0, 0);
    write_l_(width, height);
    write_m_(0, height);
    write_l_(width, 0);
    write_S();
    write_Q(false);
  }

  /** Ends the content stream, leaving text mode if it is open. */
  public void finish() {
    setGraphicsMode();
  }

  private void numbers(float... values) {
    for (float value : values) {
      stream.addNumber(value);
      stream.add((byte) ' ');
    }
  }

  /** Saves the graphics state; with saveMode the writer's text/graphics mode is saved too. */
  public void write_q_(boolean saveMode) {
    if (saveMode) {
      savedModes.push(textMode);
    }
    stream.add("q\n");
  }

  /** Restores the graphics state; with restoreMode the mode saved by write_q_(true) comes back. */
  public void write_Q(boolean restoreMode) {
    stream.add("Q\n");
    if (restoreMode && !savedModes.isEmpty()) {
      textMode = savedModes.pop();
    }
  }

  public void write_m_(float x, float y) {
    numbers(x, y);
    stream.add("m\n");
  }

  public void write_l_(float x, float y) {
    numbers(x, y);
    stream.add("l\n");
  }

  /** Strokes the current path. */
  public void write_S() {
    stream.add("S\n");
  }

  public void write_Tm(float x, float y) {
    numbers(1, 0, 0, 1, x, y);
    stream.add("Tm\n");
  }

  /** Moves to the next line and shows the text, as a literal string or (hex) as a hex string. */
  public void write_SQuote(char[] text, int start, int length, boolean hex) {
    StringBuilder sb = new StringBuilder(hex ? "<" : "(");
    for (int i = start; i < start + length; i++) {
      char c = text[i];
      if (hex) {
        sb.append(String.format("%02X", c & 0xFF));
      } else {
        if (c == '(' || c == ')' || c == '\\') {
          sb.append('\\');
        }
        sb.append(c);
      }
    }
    stream.add(sb.append(hex ? "> '\n" : ") '\n").toString());
  }

  /** Begins marked content with the given tag. */
  public void write_BMC(byte[] tag) {
    stream.add((byte) '/');
    stream.add(tag, 0, tag.length);
    stream.add(" BMC\n");
  }

  public void write_EMC() {
    stream.add("EMC\n");
  }

  public void setTextMode() {
    if (!textMode) {
      stream.add("BT\n");
      textMode = true;
    }
  }

  /** Resets character spacing, word spacing, horizontal scaling and rise. */
  public void setTextDefaults() {
    stream.add("0 Tc\n0 Tw\n100 Tz\n0 Ts\n");
  }

  public void setGraphicsMode() {
    if (textMode) {
      stream.add("ET\n");
      textMode = false;
    }
  }

  public void setFont(Font font, float size) {
    stream.add("/" + resources.getFontName(font) + " ");
    numbers(size);
    stream.add("Tf\n");
  }

  public void setFillColor(Color color) {
    numbers(color.getRed(), color.getGreen(), color.getBlue());
    stream.add("rg\n");
  }

  public void setLeading(float leading) {
    numbers(leading);
    stream.add("TL\n");
  }

  /** Draws 1-bit image-mask rows (painted in the fill colour) into the given rectangle. */
  public void writeInlineImage(float x, float y, float width, float height, int columns, int rows, byte[] data) {
    write_q_(false);
    numbers(width, 0, 0, height, x, y);
    stream.add("cm\nBI /W " + columns + " /H " + rows + " /IM true /BPC 1 ID\n");
    stream.add(data, 0, data.length);
    stream.add("\nEI\n");
    write_Q(false);
  }

  /** Rotates the following drawing by angle degrees around (x, y), until resetDimensions. */
  public void setDimensionsSimpleRotate(float x, float y, float angle) {
    double radians = Math.toRadians(angle);
    float cos = (float) Math.cos(radians);
    float sin = (float) Math.sin(radians);
    write_q_(false);
    numbers(cos, sin, -sin, cos, x - x * cos + y * sin, y - x * sin - y * cos);
    stream.add("cm\n");
  }

  public void resetDimensions() {
    write_Q(false);
  }
}
