/*
 * Holds what an appended page takes over from one source page: rotation, form fields, resources,
 * contents, license level, structure and tab-order flags, and copied dictionary entries. All of it
 * is fixed by the package-private constructor and read back through getters.
 */
package com.dravomex.dynamicpdf.merger;

/** A page of an input PDF, holding what an appended page takes over from it. */
public class PdfPage {
  private final PdfDocument sourceDocument;
  private final int rotate;
  private final FieldList fieldList;
  private final PdfResources resources;
  private final PdfObject contents;
  private final int requiredLicense;
  private final boolean structure;
  private final boolean tabOrder;
  /**
   * PageEntries.drawEntries writes nothing when its chain is empty, so an empty chain is allowed
   * here.
   */
  private final PageEntries pageEntries;
  private final PdfObject extraEntries;

  /**
   * Stores each argument as given, with no checks or copies, so the page shares these objects with
   * whoever passed them in.
   */
  PdfPage(PdfDocument sourceDocument, int rotate, FieldList fieldList, PdfResources resources,
      PdfObject contents, int requiredLicense, boolean structure, boolean tabOrder,
      PageEntries pageEntries, PdfObject extraEntries) {
    this.sourceDocument = sourceDocument;
    this.rotate = rotate;
    this.fieldList = fieldList;
    this.resources = resources;
    this.contents = contents;
    this.requiredLicense = requiredLicense;
    this.structure = structure;
    this.tabOrder = tabOrder;
    this.pageEntries = pageEntries;
    this.extraEntries = extraEntries;
  }

  PdfDocument getSourceDocument() {
    return sourceDocument;
  }

  int getRotate() {
    return rotate;
  }

  FieldList getFieldList() {
    return fieldList;
  }

  PdfResources getResources() {
    return resources;
  }

  PdfObject getContents() {
    return contents;
  }

  int getRequiredLicense() {
    return requiredLicense;
  }

  boolean hasStructure() {
    return structure;
  }

  boolean hasTabOrder() {
    return tabOrder;
  }

  PageEntries getPageEntries() {
    return pageEntries;
  }

  PdfObject getExtraEntries() {
    return extraEntries;
  }
}
