package com.dravomex.dynamicpdf;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Formats dates as W3C (XMP) date strings. */
public class DateConverter {
  private DateConverter() {
  }

  public static String w3cDate(Date date) {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(date);
  }
}
