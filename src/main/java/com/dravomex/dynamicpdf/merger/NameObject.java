/*
 * Represents a PDF name as offsets into a shared byte buffer, running from its leading slash up to
 * the first non-regular byte. Helpers read a number from the name, decode it as text, and compute
 * a checksum that code such as ObjectStream compares against constants instead of comparing
 * strings.
 */
package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.GeneratorException;
import com.dravomex.dynamicpdf.io.DocumentWriter;

import java.io.UnsupportedEncodingException;

public class NameObject extends PdfObject {

  private int nextStart;
  private int start;
  private int end;
  private int cachedChecksum = -1;

  private static String[] text_Resources = new String[] {
    decode(toChars("")),
    decode(toChars(""))
  };

  /**
   * end is exclusive, and nextStart lies past any whitespace that follows the name.
   */
  NameObject(byte[] data, int start)  {
    super(data);
    this.start = start;
    int i = start + 1;
    while(i < data.length) {
      if(!isRegularCharacter(i)) {
        break;
      }
      i++;
    }
    end = i;
    nextStart = skipTrailingWhiteSpace(end);
  }
  public int parseLeadingNumber()  {
    return parseNumber(start + 1);
  }
  /**
   * Reads digits from the third byte only when the second byte is one of seven listed values and
   * the third byte is a digit. Otherwise it returns -1.
   */
  int parsePrefixedNumber()  {
    if(isNumber(start + 2))  {
      int ch = getData()[start + 1];
      if(ch == 0x43 || ch == 0x4D || ch == 0x50 || ch == 0x53
          || ch == 0x58 || ch == 0x46 || ch == 0x47)  {
        return parseNumber(start + 2);
      }
    }
    
    return -1;
  }
  int maxWithPrefixed(int max)  {
    int prefixedNumber = parsePrefixedNumber();
    if(prefixedNumber > max) {
      return prefixedNumber;
    }
    return max;
  }
  @Override
  public int getStart() {
    return start;
  }
  @Override
  public int getNextPosition() {
    return nextStart;
  }
  @Override
  public ObjectType getType() {
    return ObjectType.NAMEOBJECT;
  }
  /**
   * Leading '0' bytes are skipped. The result is -1 when that skipping moves pos past start + 2
   * with a digit following, or when a regular non-digit byte follows the digits, as in a name
   * ending in 12a.
   */
  private int parseNumber(int pos)  {
    int result = 0;
    while (getData()[pos] == 0x30)
    {
        pos++;
    }
    if (pos > this.start + 2 && isNumber(pos))
    {
        return -1;
    }
    while (isNumber(pos))
    {
        result = result * 10 + unsigned(getData()[pos]) - 0x30;
        pos++;
    }
    if(isRegularCharacter(pos)) {
      return -1;
    }
    return result;
  }

  private int unsigned(byte b)  {
    return b >= 0 ? b : b + 256;
  }
  // Decodes a string constant with a rotating XOR key.
  private static String decode(char txt[]) {
    int key[] = new int[] {0x2B, 0x22, 0x3D, 0x23, 0x32};
    int numChars = txt.length;
    for (int i1 = 0; numChars > i1; i1++) {
      int n = key[i1 % key.length];
      txt[i1] ^= n;
    }
    return (new String(txt)).intern();
  }
  private static char[] toChars(String txt2) {
    char txt[] = txt2.toCharArray();
    if (txt.length < 2) {
      txt[0] ^= 0x32;
    }
    return txt;
  }
  
  @Override
  public void draw(DocumentWriter documentWriter) {
    if(shouldDraw())
    {
      documentWriter.writeName(getData(), start, end - start);
    }
  }

  public int getChecksum()  {
    if (cachedChecksum == -1) {
        cachedChecksum = computeChecksum();
    }
    return cachedChecksum;
  }
  public String decodeName()  {
    return TextDecoder.decode(getData(), start + 1,
        end - start - 1);
  }
  /**
   * Packs each byte after the slash as its value mod 64, six bits at a time. The packed value is
   * XORed into the total after every fifth byte and once more for a final partial group. For
   * example, bytes 0x41 0x42 give (1 << 6) | 2 = 66.
   */
  int computeChecksum() {
    int checkSum = 0;
    int chk = 0;
    int charCount = 0;
    int i = start + 1;
    while(isRegularCharacter(i)) {
      chk = (chk << 6) |
        (unsigned(getData()[i]) % 0x40);
      if(charCount % 5 == 4)  {
        checkSum ^= chk;
        chk = 0;
      }
      i++;
      charCount++;
    }
    
    if(charCount % 5 != 0) {
      checkSum ^= chk;
    }
    
    return checkSum;
  }
  /**
   * Applies the same packing to the name's bytes in the charset named by text_Resources[1], so it
   * equals getChecksum for a name with those bytes.
   */
  public static int checksum(String name)  {
    int chk = 0;
    int checkSum = 0;
    byte[] octets;
    try {
      octets = name.getBytes(text_Resources[1]);
    } catch (UnsupportedEncodingException ex) {
      throw new GeneratorException(text_Resources[0] +
          ex);
    }
    int charCount = 0;
    int i = 0;
    while(i < octets.length) {
      chk = (chk << 6) |
            ((octets[i] & 0xFF) % 0x40);
      if(charCount % 5 == 4)  {
        checkSum ^= chk;
        chk = 0;
      }
      i++;
      charCount++;
    }

    if(charCount % 5 != 0) {
      checkSum ^= chk;
    }

    return checkSum;
  }
}
