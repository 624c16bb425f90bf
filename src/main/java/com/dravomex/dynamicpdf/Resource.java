package com.dravomex.dynamicpdf;

import com.dravomex.dynamicpdf.forms.FormFieldOutput;
import com.dravomex.dynamicpdf.io.DocumentWriter;

import java.nio.charset.StandardCharsets;

/** Base of every indirect object the document writer emits (metadata, form fields, fonts). */
public abstract class Resource {
  protected static byte[] text_Type = "Type".getBytes(StandardCharsets.US_ASCII);
  protected static byte[] text_Filter = "Filter".getBytes(StandardCharsets.US_ASCII);
  protected static byte[] text_Length = "Length".getBytes(StandardCharsets.US_ASCII);
  public static int flowCounter;

  /** How a form field resource is output; other resources keep the document's setting. */
  protected FormFieldOutput fieldOutput = FormFieldOutput.INHERIT;
  protected boolean suppressed;

  public abstract void draw(DocumentWriter writer);

  public FormFieldOutput getFieldOutput() {
    return fieldOutput;
  }

  public boolean isSuppressed() {
    return suppressed;
  }
}
