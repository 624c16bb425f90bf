package com.dravomex.dynamicpdf.io;

/** Where one object of a linearized file goes: its position in the layout and its byte offset. */
class ObjectEntry {
  private final int position;
  private final int offset;

  ObjectEntry(int position, int offset) {
    this.position = position;
    this.offset = offset;
  }

  int getPosition() {
    return position;
  }

  int getOffset() {
    return offset;
  }
}
