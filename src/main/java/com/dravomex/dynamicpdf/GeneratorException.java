package com.dravomex.dynamicpdf;

/** Unchecked exception thrown when the library cannot read or write a PDF construct. */
public class GeneratorException extends RuntimeException {
  public GeneratorException(String message) {
    super(message);
  }
}
