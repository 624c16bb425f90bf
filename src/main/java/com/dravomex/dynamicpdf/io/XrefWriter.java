/*
 * Builds the cross-reference table and trailer of a PDF in one pre-sized byte array and sends it
 * to an OutputStream. The constructor reads the index range, trailer entry buffers and maximum
 * offset from DocumentStructure and computes totalLength from them. writeTo then fills the buffer
 * with the subsection header, one ten-digit entry per object, the trailer dictionary with a
 * doubled file ID, and the value given to setOffset. It pads with spaces to the precomputed size,
 * so setOffset must be called before writeTo.
 */
package com.dravomex.dynamicpdf.io;

import com.dravomex.dynamicpdf.GeneratorException;
import com.dravomex.dynamicpdf.Resource;

import java.io.IOException;
import java.io.OutputStream;

class XrefWriter extends PdfByteWriter {
   /**
    * Written as a decimal number between eofBytes and xrefKey near the end of the output. It is
    * set through setOffset.
    */
   private int offset;
   /**
    * startIndex + 1, written first in the subsection header.
    */
   private int firstObjectNumber;
   /**
    * endIndex − startIndex + 2 entries. For example, startIndex 4 and endIndex 9 give
    * firstObjectNumber 5 and objectCount 7. That matches writeTo: one head entry, five indexed
    * entries (4 to 8) and one tail entry.
    */
   private int objectCount;
   /**
    * Digit count of the trailer's maximum offset plus one. It only feeds the size estimate.
    */
   private int offsetWidth;
   /**
    * Size of the buffer. When the content fits, writeTo pads the output to exactly this many
    * bytes.
    */
   private int totalLength;
   private DocumentStructure document;
   private ContentBuffer primaryObject;
   private ContentBuffer secondaryObject;
   /**
    * May be null. In that case its key and value are left out of both the size estimate and the
    * trailer.
    */
   private ContentBuffer optionalObject;
   private static String errorPrefix;

   static {
      char[] chars = "".toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x75;
      }

      int index = 0;
      int length = chars.length;

      while (length > index) {
         chars[index] ^= (index % 5 == 0 ? 117 : (index % 5 == 1 ? 96 : (index % 5 == 2 ? 53 : (index % 5 == 3 ? 72 : 117))));
         ++index;
      }

      errorPrefix = (new String(chars)).intern();
   }

   /**
    * Sums the bytes writeTo can produce: 20 bytes per entry, the digit counts of the header and
    * size numbers, and each trailer buffer's length plus 4. The optional buffer adds its length
    * plus 13, and a constant 136 is added on top. With objectCount 7, the entries alone account
    * for 140 bytes.
    */
   XrefWriter(DocumentStructure document) {
      this.document = document;
      this.primaryObject = document.getTrailerInfo().getPrimaryEntry();
      this.secondaryObject = document.getTrailerInfo().getSecondaryEntry();
      this.optionalObject = document.getTrailerInfo().getOptionalEntry();
      this.firstObjectNumber = document.getStartIndex() + 1;
      this.objectCount = document.getEndIndex() - this.firstObjectNumber + 3;
      int length = this.digitCount(this.firstObjectNumber) + this.digitCount(this.objectCount) + this.objectCount * 20 + this.digitCount(document.getEndIndex() + 3);
      this.offsetWidth = this.digitCount(document.getTrailerInfo().getMaxOffset()) + 1;
      length += this.offsetWidth + (this.primaryObject.getLength() + 4) + (this.secondaryObject.getLength() + 4);
      if (this.optionalObject != null) {
         length += this.optionalObject.getLength() + 13;
      }

      length += 136;
      this.totalLength = length;
   }

   void writeTo(OutputStream stream) {
      boolean flag = ContentBuffer.flowFlag;
      // The buffer is allocated only here, at the final size, so every write below relies on the
      // constructor's estimate.
      this.buffer = new byte[this.totalLength];
      this.writeBytes(headerLine);
      this.writeInt(this.firstObjectNumber);
      this.writeSpace();
      this.writeInt(this.objectCount);
      this.writeNewline();
      // The head entry's position comes first, then one offset per document entry from startIndex
      // up to endIndex − 1, then the tail entry. That makes exactly objectCount entries.
      this.writeIntSpaced(this.document.getHeadEntry().getPosition());
      int index = this.document.getStartIndex();
      if (flag) {
         Resource.flowCounter++;
      }

      if (flag || index < this.document.getEndIndex()) {
         do {
            this.writeIntSpaced(this.document.getEntry(index).getOffset());
         } while(++index < this.document.getEndIndex());
      }

      this.writeIntSpaced(this.document.getTailEntry().getPosition());
      this.writeBytes(trailerKey);
      this.writeDictOpen();
      this.writeNameBytes(startXrefKey);
      this.writeSpace();
      this.writeInt(this.document.getEndIndex() + 3);
      this.writeNameBytes(rootKey);
      this.writeSpace();
      this.writeInt(this.document.getRootEntry().getPosition());
      this.writeNameBytes(sizeKey);
      this.writeSpace();
      this.writeBuffer(this.primaryObject);
      this.writeNameBytes(fontKey);
      this.writeSpace();
      this.writeBuffer(this.secondaryObject);
      if (this.optionalObject != null) {
         this.writeNameBytes(annotsKey);
         this.writeSpace();
         this.writeBuffer(this.optionalObject);
      }

      this.writeNameBytes(idBytes);
      this.writeArrayOpen();
      // The same file ID is written as both elements of the /ID array.
      this.writeHexString(this.document.getTrailerInfo().getFileId());
      this.writeHexString(this.document.getTrailerInfo().getFileId());
      this.writeArrayClose();
      this.writeDictClose();
      this.writeBytes(eofBytes);
      this.writeInt(this.offset);
      this.writeBytes(xrefKey);
      if (flag) {
         this.writeSpace();
      }

      // Pads with spaces up to one byte short of totalLength, and the final newline brings the
      // output to exactly totalLength bytes.
      while(this.position < this.totalLength - 1) {
         this.writeSpace();
      }

      this.writeNewline();

      try {
         stream.write(this.buffer, 0, this.position);
      } catch (IOException e) {
         throw new GeneratorException(errorPrefix + e);
      }
   }

   void setOffset(int offset) {
      this.offset = offset;
   }

   int getOffset() {
      return this.offset;
   }

   /**
    * The value is fixed in the constructor, so it is available before writeTo runs.
    */
   int getLength() {
      return this.totalLength;
   }
}
