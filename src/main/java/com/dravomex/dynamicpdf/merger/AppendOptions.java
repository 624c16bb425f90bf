/*
 * Holds five choices, fixed at construction, for taking over an input page: whether form fields
 * and annotations come with it, a field context, and whether its structure and page dictionary
 * entries are included.
 */
package com.dravomex.dynamicpdf.merger;

/** What is taken over from an input page when it is appended. */
class AppendOptions {
  private final boolean fieldOption;
  private final boolean annotationOption;
  /**
   * Typed as Object; this class only stores it and hands it back unchanged.
   */
  private final Object fieldContext;
  private final boolean structure;
  private final boolean pageEntries;

  AppendOptions(boolean fieldOption, boolean annotationOption, Object fieldContext, boolean structure,
      boolean pageEntries) {
    this.fieldOption = fieldOption;
    this.annotationOption = annotationOption;
    this.fieldContext = fieldContext;
    this.structure = structure;
    this.pageEntries = pageEntries;
  }

  boolean getFieldOption() {
    return fieldOption;
  }

  boolean getAnnotationOption() {
    return annotationOption;
  }

  Object getFieldContext() {
    return fieldContext;
  }

  boolean includesStructure() {
    return structure;
  }

  boolean includesPageEntries() {
    return pageEntries;
  }
}
