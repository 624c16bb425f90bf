package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ByteList;

/**
 * Data Matrix Base 256 encodation: a length field and the bytes, each randomized by its codeword
 * position (255-state algorithm). Without autoUnlatch the length is 0: the field runs to the end.
 */
class Base256Encoder extends DataMatrixEncoder {
  Base256Encoder(int dataCodewordCount, boolean encoded, boolean modeFixed, DataMatrixEncodingType current,
      boolean measureOnly) {
    super(dataCodewordCount, measureOnly, current);
  }

  /** The function character is written by the barcode itself and is not read here. */
  ByteList encode(byte[] data, boolean autoLatch, boolean autoUnlatch, boolean processTilde, ByteList buffer,
      DataMatrixFunctionCharacter functionCharacter) {
    byte[] d = resolveTilde(data, processTilde);
    if (autoLatch) {
      latch(buffer, DataMatrixEncodingType.BASE256, 231);
    }
    int length = autoUnlatch ? d.length : 0;
    if (length > 249) {
      addRandomized(buffer, length / 250 + 249);
      addRandomized(buffer, length % 250);
    } else {
      addRandomized(buffer, length);
    }
    for (byte b : d) {
      addRandomized(buffer, b & 0xFF);
    }
    encodingType = autoUnlatch ? DataMatrixEncodingType.AUTOASCII : DataMatrixEncodingType.BASE256;
    return finish(buffer);
  }

  private static void addRandomized(ByteList buffer, int value) {
    int position = buffer.size() + 1;
    int randomized = value + (149 * position) % 255 + 1;
    buffer.add((byte) (randomized <= 255 ? randomized : randomized - 256));
  }
}
