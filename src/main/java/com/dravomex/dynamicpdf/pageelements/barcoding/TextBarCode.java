/*
 * Holds the state shared by linear barcodes that can print their value: the value, the bar height,
 * whether text is shown and a font size. Text is set in Helvetica in the element's colour. draw
 * hands all rendering to the subclass's drawBarCode.
 */
package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.Color;
import com.dravomex.dynamicpdf.Font;
import com.dravomex.dynamicpdf.io.PageWriter;

/** Base of linear barcodes with a value, a bar height and optional human-readable text. */
public abstract class TextBarCode extends BarCode {
  /**
   * Not final, unlike the other fields, so setValue can replace the value after construction.
   */
  private String value;
  private final float height;
  private final boolean showText;
  /**
   * Starts at 12 and is changed only through setFontSize.
   */
  private float fontSize = 12f;

  protected TextBarCode(String value, float x, float y, float height, float xDimension, boolean showText) {
    super(x, y, xDimension);
    this.value = value;
    this.height = height;
    this.showText = showText;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String v) {
    value = v;
  }

  public float getHeight() {
    return height;
  }

  public boolean getShowText() {
    return showText;
  }

  /**
   * A new call to Font.getHelvetica() each time; the font cannot be changed.
   */
  public Font getFont() {
    return Font.getHelvetica();
  }

  public float getFontSize() {
    return fontSize;
  }

  public void setFontSize(float s) {
    fontSize = s;
  }

  /**
   * The text follows the bar colour that getColor returns.
   */
  public Color getTextColor() {
    return getColor();
  }

  /** Opens the marked content of a tagged barcode. */
  protected void writeTagStart(PageWriter writer) {
    // Delegates to openTag. Subclasses call it before writing a tagged barcode's content.
    openTag(writer);
  }

  protected abstract void drawBarCode(PageWriter writer);

  @Override
  public void draw(PageWriter writer) {
    // Writes nothing of its own, so everything that is drawn comes from the subclass.
    drawBarCode(writer);
  }
}
