/*
 * Describes a standard Type 1 font by its base name and vertical metrics, and derives leading and
 * baseline offsets from them. The private constructor makes Helvetica the only instance, which
 * draw emits as a font dictionary object.
 */
package com.dravomex.dynamicpdf;

import com.dravomex.dynamicpdf.io.DocumentWriter;

import java.nio.charset.StandardCharsets;

/** A standard Type 1 font with its vertical metrics (per 1000 units of the font size). */
public class Font extends Resource {
  private static final Font HELVETICA = new Font("Helvetica", 718, -207, 231);
  private final String baseFont;
  private final float ascender;
  private final float descender;
  private final float lineGap;

  private Font(String baseFont, float ascender, float descender, float lineGap) {
    this.baseFont = baseFont;
    this.ascender = ascender;
    this.descender = descender;
    this.lineGap = lineGap;
  }

  public static Font getHelvetica() {
    return HELVETICA;
  }

  public float getDefaultLeading(float fontSize) {
    // Sums ascender height, descender depth and line gap: for Helvetica at size 10, (718 + 207 +
    // 231) * 10 / 1000 = 11.56.
    return (ascender - descender + lineGap) * fontSize / 1000f;
  }

  /** Distance from the top of a line of the given leading down to its baseline. */
  public float getBaseLine(float fontSize, float leading) {
    // Splits spare leading beyond the glyph height evenly above and below: Helvetica, size 10,
    // leading 11.56 gives 7.18 + (11.56 - 9.25) / 2 = 8.335.
    return ascender * fontSize / 1000f + (leading - (ascender - descender) * fontSize / 1000f) / 2f;
  }

  @Override
  public void draw(DocumentWriter writer) {
    writer.writeBeginObject();
    writer.writeDictionaryOpen();
    writer.writeName(text_Type);
    writer.writeName("Font".getBytes(StandardCharsets.US_ASCII));
    writer.writeName("Subtype".getBytes(StandardCharsets.US_ASCII));
    writer.writeName("Type1".getBytes(StandardCharsets.US_ASCII));
    writer.writeName("BaseFont".getBytes(StandardCharsets.US_ASCII));
    writer.writeName(baseFont.getBytes(StandardCharsets.US_ASCII));
    writer.writeDictionaryClose();
    writer.writeEndObject();
  }
}
