/*
 * Reads an object stream's header of object-number and offset pairs. getObject then parses the
 * embedded object at a given index, starting at firstOffset plus that entry's offset.
 */
package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.GeneratorException;

public class ObjectStream extends StreamObject {
  private int firstOffset;
  private int count;
  private int[] offsets = null;
  private int pos;
  private byte[] data;

  ObjectStream(StreamObject orig)  {
    super(orig);
    count = 0;
    firstOffset = -1;
    pos = 0;

    // dictionary keys are matched by their name checksum
    for(DictionaryEntry d = orig.getFirstEntry(); d != null; d = d.getNext())  {
      switch(d.getKey().getChecksum())  {
      // One key checksum supplies firstOffset and the other supplies count. If no entry matches,
      // firstOffset stays -1 and count stays 0.
      case 0x6A72CF4: 
        firstOffset = ((NumberObject) d.getValue()).intValue();
        break;
      case 0xE:
        count = ((NumberObject) d.getValue()).intValue();
      }
    }
    data = getStreamData();
    // count is checked against the data length before it is used to size offsets.
    if(count < 0 || count > data.length)  {
      throw new GeneratorException("Invalid object stream count.");
    }
    offsets = new int[count];

    readOffsets();
  }
  private int unsigned(byte b) {
    return b >= 0 ? b : b + 256;
  }
  private void readOffsets()  {
    for(int i = 0; i < offsets.length; i++)  {
      skipObjectNumber();
      offsets[i] = readInt();
    }
  }
  private int readInt()  {
    int result = 0;
    while(pos < data.length && data[pos] == 0x30) {
      pos += 1;
    }
    while(pos < data.length && data[pos] >= 0x30 && data[pos] <= 0x39)  {
      result = result * 10 + unsigned(data[pos]) - 0x30;
      pos++;
    }
    while(pos < data.length && data[pos] <= 0x20) {
      pos++;
    }

    return result;
  }
  private void skipObjectNumber()  {
    // Skips every byte at or above '0', not only digits, and then the whitespace after it.
    while(pos < data.length && data[pos] >= 0x30) {
      pos++;
    }
    while(pos < data.length && data[pos] <= 0x20) {
      pos++;
    }
  }
  PdfObject getObject(PdfParser parser, int index) {
    return PdfObject.parse(parser, data, firstOffset + offsets[index]);
  }
}
