package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.io.DocumentWriter;
import com.dravomex.dynamicpdf.io.PageResources;

import java.nio.charset.StandardCharsets;

/** An input page's resource dictionary and the highest resource-name number it uses. */
class PdfResources {
  private static final byte[] RESOURCES = "Resources".getBytes(StandardCharsets.US_ASCII);
  private final DictionaryEntry firstEntry;
  private final int nameNumber;

  PdfResources(DictionaryEntry firstEntry, int nameNumber) {
    this.firstEntry = firstEntry;
    this.nameNumber = nameNumber;
  }

  void draw(DocumentWriter writer) {
    draw(writer, null);
  }

  /** Writes the /Resources entry with the source entries followed by the added ones. */
  void draw(DocumentWriter writer, PageResources added) {
    writer.writeName(RESOURCES);
    writer.writeDictionaryOpen();
    if (firstEntry != null) {
      firstEntry.drawChain(writer);
    }
    if (added != null) {
      added.drawEntries(writer);
    }
    writer.writeDictionaryClose();
  }

  int getNameNumber() {
    return nameNumber;
  }
}
