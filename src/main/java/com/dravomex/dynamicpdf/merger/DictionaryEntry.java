package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.io.DocumentWriter;

/** One key/value entry of a dictionary read from an input PDF, linked to the next entry. */
class DictionaryEntry {
  private final NameObject key;
  private final PdfObject value;
  private final DictionaryEntry next;

  DictionaryEntry(NameObject key, PdfObject value, DictionaryEntry next) {
    this.key = key;
    this.value = value;
    this.next = next;
  }

  NameObject getKey() {
    return key;
  }

  PdfObject getValue() {
    return value;
  }

  DictionaryEntry getNext() {
    return next;
  }

  /** Writes this entry and the entries after it. */
  void drawChain(DocumentWriter writer) {
    for (DictionaryEntry e = this; e != null; e = e.next) {
      e.key.draw(writer);
      e.value.draw(writer);
    }
  }
}
