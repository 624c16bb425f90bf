package com.dravomex.dynamicpdf.pageelements;

import com.dravomex.dynamicpdf.io.PageWriter;

import java.util.ArrayList;

/** An ordered collection of page elements, drawn in order. */
public class Group {
  private final ArrayList<PageElement> elements = new ArrayList<PageElement>();

  public int size() {
    return elements.size();
  }

  public void draw(PageWriter writer) {
    for (PageElement element : elements) {
      element.draw(writer);
    }
  }
}
