/*
 * Holds one input page's form fields with that page's index, and turns them into output field
 * resources only when the field option is set.
 */
package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.Resource;
import com.dravomex.dynamicpdf.merger.forms.PdfFormField;

import java.util.List;

/** The form fields of one input page. */
class FieldList {
  private final List<PdfFormField> formFields;
  private final int pageIndex;

  FieldList(List<PdfFormField> formFields, int pageIndex) {
    this.formFields = formFields;
    this.pageIndex = pageIndex;
  }

  boolean hasFields(boolean fieldOption, boolean annotationOption) {
    return fieldOption && !formFields.isEmpty();
  }

  /** The output fields of this page, when fields are taken over. */
  Resource[] createFields(AppendOptions options, boolean fieldOption, boolean annotationOption, Object fieldContext) {
    if (!fieldOption) {
      // Returns an empty array, never null, when fields are not taken over.
      return new Resource[0];
    }
    Resource[] fields = new Resource[formFields.size()];
    for (int i = 0; i < fields.length; i++) {
      // Slot i of the result corresponds to formFields entry i, asked for this page's index.
      fields[i] = formFields.get(i).getPageField(pageIndex);
    }
    return fields;
  }

  List<PdfFormField> getFormFields() {
    return formFields;
  }
}
