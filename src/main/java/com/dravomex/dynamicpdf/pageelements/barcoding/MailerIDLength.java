package com.dravomex.dynamicpdf.pageelements.barcoding;

/** Length of the mailer ID in an Intelligent Mail barcode value. */
public enum MailerIDLength {
  LENGTH6
}
