package com.dravomex.dynamicpdf.forms;

/** A signature form field. */
public abstract class SignatureField extends FormField {
}
