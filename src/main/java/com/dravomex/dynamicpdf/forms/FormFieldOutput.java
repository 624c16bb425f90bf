package com.dravomex.dynamicpdf.forms;

/** How one form field is output: flattened into the page, removed, as the document says, or kept. */
public enum FormFieldOutput {
  FLATTEN, REMOVE, INHERIT, RETAIN
}
