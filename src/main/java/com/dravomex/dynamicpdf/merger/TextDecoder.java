/*
 * Turns a slice of PDF name bytes into a Java string by replacing each valid #xx escape with its
 * byte and decoding the result as UTF-8.
 */
package com.dravomex.dynamicpdf.merger;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Decodes the bytes of a PDF name (with #xx escapes) to text. */
class TextDecoder {
  private TextDecoder() {
  }

  static String decode(byte[] data, int start, int length) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    int end = start + length;
    for (int i = start; i < end; i++) {
      // An escape needs two hex digits inside the slice: "A#42" gives "AB", while "A#4" is copied
      // unchanged.
      if (data[i] == '#' && i + 2 < end
          && Character.digit(data[i + 1], 16) >= 0 && Character.digit(data[i + 2], 16) >= 0) {
        bytes.write(Character.digit(data[i + 1], 16) * 16 + Character.digit(data[i + 2], 16));
        i += 2;
      } else {
        bytes.write(data[i]);
      }
    }
    return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
  }
}
