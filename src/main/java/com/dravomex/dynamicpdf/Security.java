package com.dravomex.dynamicpdf;

/** Encryption settings of the output document. */
public class Security {
  private boolean encryptMetadata = true;

  public boolean encryptsMetadata() {
    return encryptMetadata;
  }
}
