package com.dravomex.dynamicpdf;

import com.dravomex.dynamicpdf.io.DocumentWriter;
import com.dravomex.dynamicpdf.io.PageResources;
import com.dravomex.dynamicpdf.io.PageWriter;
import com.dravomex.dynamicpdf.merger.PdfPage;

import java.nio.charset.StandardCharsets;

/** A page of the output document: size, rotation, struct parents and the page dictionary entries. */
public class Page {
  protected static byte[] text_Contents = "Contents".getBytes(StandardCharsets.US_ASCII);
  protected static byte[] text_Annots = "Annots".getBytes(StandardCharsets.US_ASCII);
  protected static byte[] text_Tabs = "Tabs".getBytes(StandardCharsets.US_ASCII);
  protected static byte[] text_StructParents = "StructParents".getBytes(StandardCharsets.US_ASCII);
  private static byte[] text_Rotate = "Rotate".getBytes(StandardCharsets.US_ASCII);

  private final PageDimensions dimensions;
  private int rotate;
  private int structParents = -1;

  public Page(PageDimensions dimensions) {
    this.dimensions = dimensions;
  }

  public PageDimensions getDimensions() {
    return dimensions;
  }

  public void setRotate(int rotate) {
    this.rotate = rotate;
  }

  public void setStructParents(int v) {
    this.structParents = v;
  }

  public int getStructParents() {
    return structParents;
  }

  /** A page made here has no source page; an appended page returns the page it copies. */
  public PdfPage getPdfPage() {
    return null;
  }

  /** Writes this page's dictionary entries: its content stream, resources and rotation. */
  public void drawPage(DocumentWriter writer, int index, int pageCount) {
    PageWriter pageWriter = new PageWriter(this, new PageResources(), writer, writer.getPrependStream(), index, pageCount);
    drawPrepend(pageWriter);
    drawAppend(pageWriter);
    pageWriter.finish();
    writer.writeName(text_Contents);
    writer.writeReferenceUnique(pageWriter);
    pageWriter.getResources().draw(writer);
    if (rotate != 0) {
      writer.writeName(text_Rotate);
      writer.writeNumber(rotate);
    }
  }

  public boolean isTagged() {
    return false;
  }

  /** Draws what goes before the page's own content; a plain page has nothing there. */
  protected void drawPrepend(PageWriter pageWriter) {
  }

  /** Draws what goes after the page's own content; a plain page has nothing there. */
  protected void drawAppend(PageWriter pageWriter) {
  }

  protected boolean hasPageElements(DocumentWriter writer, int index) {
    return false;
  }

  /** Hook for an invisible signature's content; a plain page adds none. */
  protected void addInvisibleSignature(PageWriter pageWriter) {
  }
}
