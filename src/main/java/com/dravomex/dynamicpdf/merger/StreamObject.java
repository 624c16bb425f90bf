/*
 * Represents a parsed stream as its dictionary entry chain plus its stream bytes, and remembers
 * where it sat in the source bytes. draw writes the dictionary and then the raw bytes.
 */
package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.io.DocumentWriter;

/** A stream read from an input PDF: its dictionary entries and its (decoded) data. */
public class StreamObject extends PdfObject {
  private final int start;
  private final int nextStart;
  private final DictionaryEntry firstEntry;
  private final byte[] streamData;

  StreamObject(byte[] data, int start, int nextStart, DictionaryEntry firstEntry, byte[] streamData) {
    super(data);
    this.start = start;
    this.nextStart = nextStart;
    this.firstEntry = firstEntry;
    this.streamData = streamData;
  }

  /**
   * This is a shallow copy: the new object shares the source bytes, the entry chain and the stream
   * data array with orig.
   */
  StreamObject(StreamObject orig) {
    this(orig.getData(), orig.start, orig.nextStart, orig.firstEntry, orig.streamData);
  }

  DictionaryEntry getFirstEntry() {
    return firstEntry;
  }

  byte[] getStreamData() {
    return streamData;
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
    return ObjectType.STREAMOBJECT;
  }

  @Override
  public void draw(DocumentWriter writer) {
    writer.writeDictionaryOpen();
    if (firstEntry != null) {
      firstEntry.drawChain(writer);
    }
    writer.writeDictionaryClose();
    // The whole array length is written, so streamData must be non-null even for an empty stream.
    writer.writeRawStream(streamData, streamData.length);
  }
}
