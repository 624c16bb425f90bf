/*
 * Serializes PDF syntax into a preallocated byte array: integers, names, dictionary and array
 * delimiters, lowercase hex strings and copied content buffers. Every write goes to `buffer` at
 * `position` and then advances `position`, and nothing here grows the array. A subclass must
 * therefore size `buffer` before writing. The shared static byte sequences are keywords and
 * separators that subclasses emit through writeBytes and writeNameBytes.
 */
package com.dravomex.dynamicpdf.io;

import com.dravomex.dynamicpdf.GeneratorException;

class PdfByteWriter {
   /**
    * Shared byte sequences written by subclasses as keys, suffixes and keywords. Their contents
    * are fixed once, in the static initializer below.
    */
   static byte[] refSuffix;
   static byte[] streamTrailer;
   static byte[] textSuffix;
   static byte[] headerLine;
   static byte[] emptyBytes;
   static byte[] infoKey;
   static byte[] genSuffix;
   static byte[] xrefKey;
   static byte[] trailerKey;
   static byte[] startXrefKey;
   static byte[] sizeKey;
   static byte[] annotsKey;
   static byte[] idBytes;
   static byte[] fontKey;
   static byte[] rootKey;
   static byte[] eofBytes;
   static byte[] pagesKey;
   /**
    * Output array. It is never resized here, so a write past its end throws
    * ArrayIndexOutOfBoundsException.
    */
   byte[] buffer;
   /**
    * Index of the next free byte, which is also the number of bytes written so far.
    */
   int position;
   /**
    * Message of the GeneratorException that writePaddedInt throws when a number needs more
    * characters than the field allows.
    */
   private static String errorMessage;

   static {
      char[] chars = "".toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x1a;
      }

      int index = 0;
      int length = chars.length;

      while (length > index) {
         int mod = index % 5;
         chars[index] ^= mod == 0 ? 20 : (mod == 1 ? 75 : (mod == 2 ? 12 : (mod == 3 ? 100 : 26)));
         ++index;
      }

      errorMessage = (new String(chars)).intern();
      refSuffix = new byte[0];
      streamTrailer = new byte[0];
      textSuffix = new byte[0];
      headerLine = new byte[0];
      emptyBytes = new byte[0];
      infoKey = new byte[0];
      genSuffix = new byte[0];
      xrefKey = new byte[0];
      trailerKey = new byte[0];
      startXrefKey = new byte[0];
      sizeKey = new byte[0];
      annotsKey = new byte[0];
      // The ASCII name ID. XrefWriter writes it through writeNameBytes as the trailer's /ID key.
      idBytes = new byte[]{'I', 'D'};
      fontKey = new byte[0];
      rootKey = new byte[0];
      eofBytes = new byte[0];
      pagesKey = new byte[0];
   }

   /**
    * Maps a signed byte to the range 0–255, so -1 becomes 255 and -89 becomes 167. The hex and
    * digit arithmetic then works on the unsigned value.
    */
   private static int toUnsigned(byte signed) {
      return signed < 0 ? signed + 256 : signed;
   }

   /**
    * Writes one byte as two hex digits, high nibble first. For example, byte -89 becomes 167,
    * which splits into 10 and 7 and is written as "a7".
    */
   private void writeHexByte(byte value) {
      int intValue = toUnsigned(value);
      this.writeHexDigit((byte)(intValue / 16));
      this.writeHexDigit((byte)(intValue % 16));
   }

   /**
    * Expects a value from 0 to 15. Values 0–9 map to '0'–'9' as 48 + value. With flowFlag false,
    * the early return keeps a digit from also reaching the letter write below.
    */
   private void writeHexDigit(byte nibble) {
      int intValue = toUnsigned(nibble);
      if (intValue < 10) {
         this.buffer[this.position++] = (byte)(48 + intValue);
         if (!ContentBuffer.flowFlag) {
            return;
         }
      }

      // lowercase hex letter: 10 + 87 = 'a'
      this.buffer[this.position++] = (byte)(intValue + 87);
   }

   /**
    * Counts the decimal digits of a non-negative int: 0–9 gives 1, 12345 gives 5, and anything
    * from 1000000000 up gives 10. A negative value gives 1.
    */
   protected int digitCount(int number) {
      return number < 10 ? 1 : (number < 100 ? 2 : (number < 1000 ? 3 : (number < 10000 ? 4 : (number < 100000 ? 5 : (number < 1000000 ? 6 : (number < 10000000 ? 7 : (number < 100000000 ? 8 : (number < 1000000000 ? 9 : 10))))))));
   }

   protected void writeSpace() {
      this.buffer[this.position++] = 32;
   }

   /**
    * Writes a one-byte PDF name: '/' followed by the given byte.
    */
   protected void writeNameByte(byte code) {
      this.buffer[this.position++] = 47;
      this.buffer[this.position++] = code;
   }

   /**
    * Writes number left-aligned in a field of `digits` characters, with spaces on the right. Trace
    * for 42 with digits 5: length becomes 2 and divisor 10, so "42" is written. The padding loop
    * then adds three spaces, giving "42   ". Zero has length 1 and writes "0".
    */
   protected void writePaddedInt(int number, int digits) {
      boolean flag = ContentBuffer.flowFlag;
      int divisor = 1000000000;
      int length = 10;
      if (number < 10 && !flag) {
         divisor = 1;
         length = 1;
      } else if (number < 100 && !flag) {
         divisor = 10;
         length = 2;
      } else if (number < 1000 && !flag) {
         divisor = 100;
         length = 3;
      } else if (number < 10000 && !flag) {
         divisor = 1000;
         length = 4;
      } else if (number < 100000 && !flag) {
         divisor = 10000;
         length = 5;
      } else if (number < 1000000 && !flag) {
         divisor = 100000;
         length = 6;
      } else if (number < 10000000 && !flag) {
         divisor = 1000000;
         length = 7;
      } else if (number < 100000000 && !flag) {
         divisor = 10000000;
         length = 8;
      } else if (number < 1000000000 && !flag) {
         divisor = 100000000;
         length = 9;
      }

      // The width is checked before any byte is written, so a value that is too wide leaves the
      // buffer untouched.
      if (length > digits) {
         throw new GeneratorException(errorMessage);
      } else {
         boolean started = false;
         // Emits digits from the highest place down. Leading zeros are skipped until the first
         // non-zero digit.
         if (flag || divisor >= 1) {
            do {
               byte digit = (byte)(number / divisor);
               if (started || digit > 0) {
                  this.buffer[this.position++] = (byte)(48 + digit);
                  started = true;
               }

               number -= digit * divisor;
               divisor /= 10;
            } while(divisor >= 1);
         }

         // Zero produces no significant digit, so a single '0' is written instead.
         if (!started) {
            this.buffer[this.position++] = 48;
         }

         // pad with spaces up to the requested width
         if (flag && !started || length < digits) {
            do {
               this.buffer[this.position++] = 32;
            } while(++length < digits);
         }
      }
   }

   /**
    * Writes '/' and then copies the name bytes verbatim, with no escaping.
    */
   protected void writeNameBytes(byte[] name) {
      this.buffer[this.position++] = 47;
      System.arraycopy(name, 0, this.buffer, this.position, name.length);
      this.position += name.length;
   }

   /**
    * Copies the ContentBuffer's bytes at the current position and advances by its length. The
    * streamTrailer sequence is appended after it.
    */
   protected void writeBuffer(ContentBuffer streamBuffer) {
      streamBuffer.copyTo(this.buffer, this.position);
      this.position += streamBuffer.getLength();
      this.writeBytes(streamTrailer);
   }

   protected void writeBytes(byte[] values) {
      System.arraycopy(values, 0, this.buffer, this.position, values.length);
      this.position += values.length;
   }

   /**
    * Writes count spaces and returns the position where they start, so the caller can come back to
    * that spot later. With flowFlag false and count 0, nothing is written.
    */
   protected int reserveSpaces(int count) {
      int start = this.position;
      boolean flag = ContentBuffer.flowFlag;
      int written = 0;
      if (flag || written < count) {
         do {
            this.buffer[this.position++] = 32;
         } while(++written < count);
      }

      return start;
   }

   /**
    * Writes number as exactly ten digits with leading zeros, so 1234 becomes "0000001234", and
    * then appends genSuffix. XrefWriter uses this for the fixed-width offsets of its
    * cross-reference entries.
    */
   protected void writeIntSpaced(int number) {
      int divisor = 1000000000;
      if (ContentBuffer.flowFlag || divisor >= 1) {
         do {
            byte digit = (byte)(number / divisor);
            this.buffer[this.position++] = (byte)(48 + digit);
            number -= digit * divisor;
            divisor /= 10;
         } while(divisor >= 1);
      }

      this.writeBytes(genSuffix);
   }

   protected void writeObjectEnd() {
      this.writeBytes(textSuffix);
   }

   /**
    * The dictionary delimiters "<<" and ">>" are written as two separate bytes each.
    */
   protected void writeDictOpen() {
      this.buffer[this.position++] = 60;
      this.buffer[this.position++] = 60;
   }

   protected void writeArrayClose() {
      this.buffer[this.position++] = 93;
   }

   /**
    * Writes a non-negative int in minimal decimal form, with no padding. The starting divisor is
    * chosen from the magnitude: 345 starts at 100 and yields 3, 4, 5. Values from 10000 to 999999
    * start at 100000, and larger ones start at 1000000000. Leading zeros are suppressed, so the
    * output is the same either way. Zero writes "0".
    */
   protected void writeInt(int number) {
      int divisor = 1000;
      boolean flag = ContentBuffer.flowFlag;
      if (number < 10 && !flag) {
         divisor = 1;
      } else if (number < 100 && !flag) {
         divisor = 10;
      } else if (number < 1000 && !flag) {
         divisor = 100;
      } else if (number < 10000 && !flag) {
         divisor = 1000;
      } else if (number < 1000000) {
         divisor = 100000;
         if (flag) {
            divisor = 1000000000;
         }
      } else {
         divisor = 1000000000;
      }

      boolean started = false;
      if (flag || divisor >= 1) {
         do {
            byte digit = (byte)(number / divisor);
            if (started || digit > 0) {
               this.buffer[this.position++] = (byte)(48 + digit);
               started = true;
            }

            number -= digit * divisor;
            divisor /= 10;
         } while(divisor >= 1);
      }

      if (!started) {
         this.buffer[this.position++] = 48;
      }

   }

   protected void writeArrayOpen() {
      this.buffer[this.position++] = 91;
   }

   protected void writeNewline() {
      this.buffer[this.position++] = 10;
   }

   /**
    * Writes the object number and then refSuffix, forming an indirect reference.
    */
   protected void writeNumberRef(int number) {
      this.writeInt(number);
      this.writeBytes(refSuffix);
   }

   /**
    * Writes '<', then two lowercase hex digits per byte, then '>'. For example, {0x01, 0xFF}
    * becomes <01ff>. An empty array with flowFlag false gives "<>".
    */
   protected void writeHexString(byte[] value) {
      this.buffer[this.position++] = 60;
      boolean flag = ContentBuffer.flowFlag;
      int index = 0;
      if (flag || index < value.length) {
         do {
            this.writeHexByte(value[index]);
         } while(++index < value.length);
      }

      this.buffer[this.position++] = 62;
   }

   protected void writeDictClose() {
      this.buffer[this.position++] = 62;
      this.buffer[this.position++] = 62;
   }
}
