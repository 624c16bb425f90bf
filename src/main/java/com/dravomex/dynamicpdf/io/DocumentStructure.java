/*
 * Bundles, fixed at construction, the layout of a linearized file: its trailer values, an array of
 * object entries with a start and end index, and head, tail and root entries. The array is kept as
 * passed, not copied. getEntry indexes it directly, so an index outside the array throws
 * ArrayIndexOutOfBoundsException.
 */
package com.dravomex.dynamicpdf.io;

/** Object layout of a linearized file: its object range, head, tail and root entries and trailer values. */
class DocumentStructure {
  private final TrailerInfo trailerInfo;
  private final ObjectEntry[] entries;
  private final int startIndex;
  private final int endIndex;
  private final ObjectEntry headEntry;
  private final ObjectEntry tailEntry;
  private final ObjectEntry rootEntry;

  DocumentStructure(TrailerInfo trailerInfo, ObjectEntry[] entries, int startIndex, int endIndex,
      ObjectEntry headEntry, ObjectEntry tailEntry, ObjectEntry rootEntry) {
    this.trailerInfo = trailerInfo;
    this.entries = entries;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.headEntry = headEntry;
    this.tailEntry = tailEntry;
    this.rootEntry = rootEntry;
  }

  TrailerInfo getTrailerInfo() {
    return trailerInfo;
  }

  int getStartIndex() {
    return startIndex;
  }

  int getEndIndex() {
    return endIndex;
  }

  ObjectEntry getHeadEntry() {
    return headEntry;
  }

  ObjectEntry getTailEntry() {
    return tailEntry;
  }

  ObjectEntry getRootEntry() {
    return rootEntry;
  }

  ObjectEntry getEntry(int index) {
    return entries[index];
  }
}
