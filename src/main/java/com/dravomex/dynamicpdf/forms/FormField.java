package com.dravomex.dynamicpdf.forms;

import com.dravomex.dynamicpdf.Resource;
import com.dravomex.dynamicpdf.io.PageWriter;

/** A form field of the output document; flattening draws its appearance into page content. */
public abstract class FormField extends Resource {
  public abstract void drawFlattened(PageWriter writer, int pageIndex);
}
