package com.dravomex.dynamicpdf.forms;

/** How the document's form fields are output: flattened, removed or kept. */
public enum FormOutput {
  FLATTEN, REMOVE, RETAIN
}
