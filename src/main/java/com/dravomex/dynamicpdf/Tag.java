package com.dravomex.dynamicpdf;

import com.dravomex.dynamicpdf.io.PageWriter;

/** A structure tag for tagged PDF; ends marked content opened for a tagged element. */
public class Tag {
  public static void closeTag(PageWriter writer) {
    writer.write_EMC();
  }

  public static void writeTagEnd(PageWriter writer) {
    closeTag(writer);
  }
}
