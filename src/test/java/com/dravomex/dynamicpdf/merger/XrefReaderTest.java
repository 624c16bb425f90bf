/*
 * Builds small classic PDF cross-reference sections as ASCII text, points a byte input at the xref
 * keyword and has the document's xref table read one section. The entries are then checked through
 * getIndirectObject. The cases cover two subsections with a gap between them, a free entry,
 * offsets repeated by the following entry, and an entry count far beyond the lines present, which
 * must fail with a fixed GeneratorException message.
 */
package com.dravomex.dynamicpdf.merger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dravomex.dynamicpdf.GeneratorException;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** A classic cross-reference section with two subsections is read into the xref table. */
public class XrefReaderTest {

  /**
   * The seek uses the character index of the first xref, which equals the byte index because the
   * text is ASCII. For a file starting with %PDF-1.4 and a newline, that index is 9.
   */
  private static XrefTable read(String file) {
    byte[] data = file.getBytes(StandardCharsets.US_ASCII);
    PdfDocument document = new PdfDocument(data, null);
    ByteArrayInput input = new ByteArrayInput(data);
    input.seek(file.indexOf("xref"));
    document.getXrefTable().readSection(input);
    return document.getXrefTable();
  }

  /**
   * The cast is only used for numbers the test expects to be present; free or absent numbers are
   * checked with assertNull directly.
   */
  private static XrefEntry entry(XrefTable table, int n) {
    return (XrefEntry) table.getIndirectObject(n);
  }

  @Test
  public void readsBothSubsections() {
    XrefTable table = read("%PDF-1.4\n"
        + "xref\n0 3\n"
        + "0000000000 65535 f \n"
        + "0000000017 00000 n \n"
        + "0000000081 00000 n \n"
        + "7 3\n"
        + "0000000331 00000 n \n"
        + "0000000409 00000 n \n"
        + "0000000409 00000 n \n"
        + "trailer\n<< /Size 10 >>\n");

    assertNull(table.getIndirectObject(0)); // free entry
    assertEquals(1, entry(table, 1).getObjectNumber());
    assertEquals(17, entry(table, 1).getOffset());
    assertEquals(1, entry(table, 1).getStatus());
    assertEquals(81, entry(table, 2).getOffset());
    // Numbers 3 to 6 fall in the gap between subsection 0 3 (objects 0 to 2) and subsection 7 3
    // (objects 7 to 9), so nothing is stored for them.
    for (int n = 3; n < 7; n++) {
      assertNull(table.getIndirectObject(n));
    }
    assertEquals(7, entry(table, 7).getObjectNumber());
    assertEquals(331, entry(table, 7).getOffset());
    assertEquals(1, entry(table, 7).getStatus());
    assertEquals(409, entry(table, 8).getOffset());
    // the next entry repeats entry 8's offset, so entry 8 is marked 0
    assertEquals(0, entry(table, 8).getStatus());
    // Entry 9 is the last of its subsection, with no entry after it, so it keeps status 1 even
    // though it shares offset 409 with entry 8.
    assertEquals(9, entry(table, 9).getObjectNumber());
    assertEquals(409, entry(table, 9).getOffset());
    assertEquals(1, entry(table, 9).getStatus());
  }

  @Test
  public void aRepeatedOffsetIsCaughtAtTheSubsectionsFirstEntryToo() {
    // In subsection 7 2, object 7 is the first entry and repeats the offset of object 8, so it
    // gets status 0. Object 8 comes last and keeps status 1.
    XrefTable table = read("%PDF-1.4\nxref\n7 2\n0000000331 00000 n \n0000000331 00000 n \ntrailer\n<< /Size 9 >>\n");
    assertEquals(0, entry(table, 7).getStatus());
    assertEquals(1, entry(table, 8).getStatus());

    // Object 1 repeats the free entry's offset 0 but is the last entry, so nothing follows it and
    // it keeps status 1.
    table = read("%PDF-1.4\nxref\n0 2\n0000000000 65535 f \n0000000000 00000 n \ntrailer\n<< /Size 2 >>\n");
    assertNull(table.getIndirectObject(0));
    assertEquals(1, entry(table, 1).getStatus());
  }

  @Test
  public void rejectsOversizedSubsection() {
    try {
      // The count 200000000 has only one entry line behind it; the read must throw rather than
      // return.
      read("xref\n0 200000000\n0000000000 65535 f \ntrailer\n");
      fail("expected GeneratorException");
    } catch (GeneratorException e) {
      assertEquals("Invalid cross-reference subsection.", e.getMessage());
    }
  }
}
