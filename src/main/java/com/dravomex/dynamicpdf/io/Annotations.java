package com.dravomex.dynamicpdf.io;

import com.dravomex.dynamicpdf.Resource;

import java.util.ArrayList;

/** The annotations a page writer collects for its page's /Annots array. */
public class Annotations {
  private final ArrayList<Resource> annotations = new ArrayList<Resource>();

  public int getCount() {
    return annotations.size();
  }

  /** Writes a reference to each annotation. */
  public void draw(DocumentWriter writer) {
    for (Resource annotation : annotations) {
      writer.writeReference(annotation);
    }
  }
}
