package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.Color;
import com.dravomex.dynamicpdf.Tag;
import com.dravomex.dynamicpdf.io.PageWriter;
import com.dravomex.dynamicpdf.pageelements.PageElement;

import java.nio.charset.StandardCharsets;
import java.util.BitSet;

/** Base of all barcodes: position, angle, colour, bar width (x-dimension) and structure tag. */
public abstract class BarCode extends PageElement {
  static int branchFlag;
  /** Structure type under which a tagged barcode's content is marked. */
  static final byte[] FIGURE = "Figure".getBytes(StandardCharsets.US_ASCII);
  private final float x;
  private final float y;
  private float angle;
  private Color color = new Color(0, 0, 0);
  private float xDimension;
  private Tag tag;
  private int tagOrder;

  BarCode(float x, float y, float xDimension) {
    this.x = x;
    this.y = y;
    this.xDimension = xDimension;
  }

  /**
   * Packs bits into 1-bit image rows of rowLength pixels each, most significant bit first, each row
   * padded to a whole byte. The mode argument is not read: there is one packing.
   */
  static byte[] toImageData(BitSet bits, int bitCount, int rowLength, int mode) {
    int bytesPerRow = (rowLength + 7) / 8;
    int rows = (bitCount + rowLength - 1) / rowLength;
    byte[] data = new byte[rows * bytesPerRow];
    for (int i = 0; i < bitCount; i++) {
      if (bits.get(i)) {
        int row = i / rowLength;
        int column = i % rowLength;
        data[row * bytesPerRow + column / 8] |= (byte) (0x80 >> (column % 8));
      }
    }
    return data;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float getAngle() {
    return angle;
  }

  public Color getColor() {
    return color;
  }

  public float getXDimension() {
    return xDimension;
  }

  public void setXDimension(float v) {
    xDimension = v;
  }

  public Tag getTag() {
    return tag;
  }

  public void setTag(Tag t) {
    tag = t;
  }

  public int getTagOrder() {
    return tagOrder;
  }

  public void setTagOrder(int o) {
    tagOrder = o;
  }

  /** Opens the marked content of a tagged barcode. */
  protected void openTag(PageWriter writer) {
    writer.write_BMC(FIGURE);
  }

  public abstract float getSymbolWidth();
}
