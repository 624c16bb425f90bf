package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.io.DocumentWriter;

/** Entries of an input page's dictionary that are copied to the output page. */
class PageEntries {
  private final DictionaryEntry firstEntry;

  PageEntries(DictionaryEntry firstEntry) {
    this.firstEntry = firstEntry;
  }

  void drawEntries(DocumentWriter writer) {
    if (firstEntry != null) {
      firstEntry.drawChain(writer);
    }
  }
}
