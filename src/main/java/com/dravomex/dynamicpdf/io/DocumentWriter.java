package com.dravomex.dynamicpdf.io;

import com.dravomex.dynamicpdf.Document;
import com.dravomex.dynamicpdf.Resource;

import java.util.IdentityHashMap;

/** Serialises the document's body objects: names, numbers, arrays, dictionaries, references and streams. */
public class DocumentWriter {
  private final Document document;
  private final ContentBuffer out = new ContentBuffer();
  private final ContentBuffer prependStream = new ContentBuffer();
  private final ContentBuffer appendStream = new ContentBuffer();
  private final IdentityHashMap<Object, Integer> objectNumbers = new IdentityHashMap<Object, Integer>();
  private int nextObjectNumber = 1;
  private int objectNumber;

  public DocumentWriter(Document document) {
    this.document = document;
  }

  public Document getDocument() {
    return document;
  }

  public ContentBuffer getPrependStream() {
    return prependStream;
  }

  public ContentBuffer getAppendStream() {
    return appendStream;
  }

  /** The number of the object being written. */
  public int getObjectNumber() {
    return objectNumber;
  }

  /** Writes a space when the previous token would otherwise run into the next one. */
  private void separate() {
    int last = out.last();
    if (last > 0x20 && "[]<>()/".indexOf(last) < 0) {
      out.add((byte) ' ');
    }
  }

  public void writeName(byte[] name) {
    out.add((byte) '/');
    out.add(name, 0, name.length);
  }

  public void writeName(byte name) {
    out.add((byte) '/');
    out.add(name);
  }

  /** Writes a name whose bytes, including the leading slash, are a slice of data. */
  public void writeName(byte[] data, int start, int length) {
    out.add(data, start, length);
  }

  public void writeNumber(int n) {
    separate();
    out.add(Integer.toString(n));
  }

  public void writeArrayOpen() {
    out.add((byte) '[');
  }

  public void writeArrayClose() {
    out.add((byte) ']');
  }

  public void writeDictionaryOpen() {
    out.add("<<");
  }

  public void writeDictionaryClose() {
    out.add(">>");
  }

  private void writeReference(Object key, boolean unique) {
    Integer number = unique ? null : objectNumbers.get(key);
    if (number == null) {
      number = nextObjectNumber++;
      objectNumbers.put(key, number);
    }
    separate();
    out.add(number + " 0 R");
  }

  public void writeReference(Resource resource) {
    writeReference(resource, false);
  }

  /** Writes a reference under a fresh object number to the page writer's content stream. */
  public void writeReferenceUnique(PageWriter pageWriter) {
    writeReference(pageWriter, true);
  }

  public void writeBeginObject() {
    objectNumber = nextObjectNumber++;
    out.add(objectNumber + " 0 obj\n");
  }

  public void writeEndObject() {
    out.add("\nendobj\n");
  }

  public void writeStreamLength(int length) {
    writeNumber(length);
  }

  /** Writes stream data; there is no encryption, so it is written as it is. */
  public void writeStream(byte[] data, int length) {
    writeRawStream(data, length);
  }

  public void writeRawStream(byte[] data, int length) {
    out.add("\nstream\n");
    out.add(data, 0, length);
    out.add("\nendstream");
  }
}
