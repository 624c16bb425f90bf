package com.dravomex.dynamicpdf.pageelements;

import com.dravomex.dynamicpdf.io.PageWriter;

/** Something drawn onto a page's content. */
public abstract class PageElement {
  public abstract void draw(PageWriter writer);
}
