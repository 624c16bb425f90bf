package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.GeneratorException;

class XrefReader {
  private RandomAccessInput input;
  private byte[] buffer;
  private int bufPos = 0;
  private int current = 0;
  private boolean done = false;
  private int startNumber = -1;
  
  XrefReader(RandomAccessInput stream)  {
    input = stream;
    input.skip(3);
    current = input.read();
  }

  private int readBufferNumber() {
    int result = 0;

    while(bufPos < buffer.length && buffer[bufPos] == 0x30) {
      bufPos++;
    }
    while(bufPos < buffer.length
        && unsigned(buffer[bufPos]) >= 0x30 && unsigned(buffer[bufPos]) <= 0x39)  {
      result = result * 10 + unsigned(buffer[bufPos]) - 0x30;
      bufPos++;
    }
    
    return result;
  }
  private int unsigned(byte b) {
    return b >= 0 ? b : b + 256;
  }
  private int readStreamNumber() {
    int result = 0;
    
    while(current < 0x21 && current >= 0)  {
      current = input.read();
    }
    while(current == 0x30) {
      current = input.read();
    }
    while(current >= 0x30 && current <= 0x39)  {
      result = result * 10 + current - 0x30;
      current = input.read();
    }
    
    return result;
  }
  private void skipWhitespace() {
    while(current > 0 && current <= 0x20)  {
      current = input.read();
    }
  }
  private boolean isDigit()  {
    return current >= 0x30 && current <= 0x39;
  }
  void readSection(XrefTable xref)  {
    readSubsection(xref);
    while(isDigit()) {
      readSubsection(xref);
    }
  }
  void readSubsection(XrefTable xref)  {
    // read i1 and i2
    int i1 = readStreamNumber();
    int i2 = readStreamNumber();
    if(i1 < 0 || i2 < 0 || i2 > Integer.MAX_VALUE / 20 || i1 > Integer.MAX_VALUE - i2)  {
      throw new GeneratorException("Invalid cross-reference subsection.");
    }

    xref.ensureSize(i1 + i2);
    buffer = new byte[20 * i2];

    skipWhitespace();
    input.seek(input.getFilePointer() - 1);
    input.read(buffer, 0, buffer.length);
    bufPos = 0;
    int numLines = 0;
    
    int lastgen = -1;
    for(int key = i1, offset = 18; key < i1 + i2; key++)  {
      if(bufPos + 19 > buffer.length)  {
        throw new GeneratorException("Invalid cross-reference subsection.");
      }
      if(xref.getIndirectObject(key) == null)  {
        if(buffer[bufPos + 17] == 0x6E)  {
          int gen = readBufferNumber();
          xref.setEntry(new XrefEntry(key, xref.getSource(), gen), key);
          bufPos += 9;
          if(lastgen == gen && key - 1 >= i1)  {
            ((XrefEntry) xref.getIndirectObject(key - 1)).setStatus(0);
          }
          lastgen = gen;
        } else  {
          bufPos += 19;
        }
      } else {
        bufPos += 19;
      }
      if(bufPos < buffer.length && buffer[bufPos] < 0x30) {
        bufPos++;
      }
      if(buffer[offset] == 0x0A) {
        numLines++;
        offset += 19;
      } else {
        offset += 20;
      }
    }

    if(numLines > 0) {
      input.seek(input.getFilePointer() - numLines);
    }

    current = input.read();
    skipWhitespace();
    startNumber = i1;
  }
  boolean isDone()  {
    return done;
  }
  int getStartNumber()  {
    return startNumber;
  }
}
