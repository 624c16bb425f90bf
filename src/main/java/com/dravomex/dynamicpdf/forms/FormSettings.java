package com.dravomex.dynamicpdf.forms;

/** The document's form output settings. */
public class FormSettings {
  private FormOutput output = FormOutput.RETAIN;
  private FormFieldOutput signatureFieldsOutput = FormFieldOutput.INHERIT;
  private boolean fieldOutputs;

  public FormOutput getOutput() {
    return output;
  }

  public FormFieldOutput getSignatureFieldsOutput() {
    return signatureFieldsOutput;
  }

  /** Whether single fields carry their own output setting. */
  public boolean hasFieldOutputs() {
    return fieldOutputs;
  }
}
