package com.dravomex.dynamicpdf.merger.forms;

import com.dravomex.dynamicpdf.forms.FormField;

/** A form field of an input PDF, holding its output field for each page it appears on. */
public class PdfFormField {
  private final FormField[] pageFields;

  PdfFormField(FormField[] pageFields) {
    this.pageFields = pageFields;
  }

  public FormField getPageField(int pageIndex) {
    return pageFields[pageIndex];
  }
}
