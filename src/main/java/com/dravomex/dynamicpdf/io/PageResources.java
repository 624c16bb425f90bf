package com.dravomex.dynamicpdf.io;

import com.dravomex.dynamicpdf.Font;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** A page's added resources (fonts), named after the imported page's own resource names. */
public class PageResources {
  private static final byte[] RESOURCES = "Resources".getBytes(StandardCharsets.US_ASCII);
  private static final byte[] FONT = "Font".getBytes(StandardCharsets.US_ASCII);
  private final ArrayList<Font> fonts = new ArrayList<Font>();
  private int startingNameNumber;

  public void setStartingNameNumber(int n) {
    startingNameNumber = n;
  }

  /** The resource name of a font, adding it on first use. */
  String getFontName(Font font) {
    int index = fonts.indexOf(font);
    if (index < 0) {
      fonts.add(font);
      index = fonts.size() - 1;
    }
    return nameAt(index);
  }

  private String nameAt(int index) {
    return "F" + (startingNameNumber + index + 1);
  }

  /** Writes the /Resources entry. */
  public void draw(DocumentWriter writer) {
    writer.writeName(RESOURCES);
    writer.writeDictionaryOpen();
    drawEntries(writer);
    writer.writeDictionaryClose();
  }

  /** Writes the entries inside the resource dictionary. */
  public void drawEntries(DocumentWriter writer) {
    if (fonts.isEmpty()) {
      return;
    }
    writer.writeName(FONT);
    writer.writeDictionaryOpen();
    for (int i = 0; i < fonts.size(); i++) {
      writer.writeName(nameAt(i).getBytes(StandardCharsets.US_ASCII));
      writer.writeReference(fonts.get(i));
    }
    writer.writeDictionaryClose();
  }
}
