/*
 * Parses cross-reference table sections into an XrefTable. current is a one-byte lookahead taken
 * from input and consumed by readStreamNumber and skipWhitespace. Each subsection's fixed-width
 * entries are read in one block into buffer and walked with bufPos.
 */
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
    
    // Stops at -1, the end-of-input value, and leaves current on the first non-digit.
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
    int firstObjectNumber = readStreamNumber();
    int entryCount = readStreamNumber();
    // The bound on entryCount keeps 20 * entryCount from overflowing, and the last check keeps
    // firstObjectNumber + entryCount in range.
    if(firstObjectNumber < 0 || entryCount < 0 || entryCount > Integer.MAX_VALUE / 20
        || firstObjectNumber > Integer.MAX_VALUE - entryCount)  {
      throw new GeneratorException("Invalid cross-reference subsection.");
    }

    xref.ensureSize(firstObjectNumber + entryCount);
    buffer = new byte[20 * entryCount];

    skipWhitespace();
    // The first entry byte is already in current, so stepping back one byte makes it buffer[0].
    input.seek(input.getFilePointer() - 1);
    input.read(buffer, 0, buffer.length);
    bufPos = 0;
    int shortLines = 0;
    
    int lastOffset = -1;
    for(int objectNumber = firstObjectNumber, eolIndex = 18;
        objectNumber < firstObjectNumber + entryCount; objectNumber++)  {
      if(bufPos + 19 > buffer.length)  {
        throw new GeneratorException("Invalid cross-reference subsection.");
      }
      // An object number already in the table keeps its entry. Otherwise, only an entry whose byte
      // 17 is 0x6E is recorded.
      if(xref.getIndirectObject(objectNumber) == null)  {
        if(buffer[bufPos + 17] == 0x6E)  {
          int offset = readBufferNumber();
          xref.setEntry(new XrefEntry(objectNumber, xref.getSource(), offset), objectNumber);
          // The offset digits end at byte 10, so adding 9 reaches byte 19. The check below skips
          // that byte if it is below '0', which covers both 19-byte and 20-byte entries.
          bufPos += 9;
          if(lastOffset == offset && objectNumber - 1 >= firstObjectNumber)  {
            ((XrefEntry) xref.getIndirectObject(objectNumber - 1)).setStatus(0);
          }
          lastOffset = offset;
        } else  {
          bufPos += 19;
        }
      } else {
        bufPos += 19;
      }
      if(bufPos < buffer.length && buffer[bufPos] < 0x30) {
        bufPos++;
      }
      // A line feed at the expected end of line marks a 19-byte entry. The block read assumed 20
      // bytes per entry, so three short entries mean seeking back 3 bytes below.
      if(buffer[eolIndex] == 0x0A) {
        shortLines++;
        eolIndex += 19;
      } else {
        eolIndex += 20;
      }
    }

    if(shortLines > 0) {
      input.seek(input.getFilePointer() - shortLines);
    }

    current = input.read();
    skipWhitespace();
    startNumber = firstObjectNumber;
  }
  boolean isDone()  {
    return done;
  }
  int getStartNumber()  {
    return startNumber;
  }
}
