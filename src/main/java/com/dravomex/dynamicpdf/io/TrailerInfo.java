/*
 * Carries trailer values of a linearized file as fields fixed at construction: three already
 * formatted ContentBuffer fragments, the largest byte offset and the file ID.
 */
package com.dravomex.dynamicpdf.io;

/** Pre-formatted trailer values of a linearized file: reference entries, maximum offset and file ID. */
class TrailerInfo {
  private final ContentBuffer primaryEntry;
  private final ContentBuffer secondaryEntry;
  private final ContentBuffer optionalEntry;
  private final int maxOffset;
  /**
   * The buffers and this array are stored as passed, so changes made to them later show through
   * the getters.
   */
  private final byte[] fileId;

  TrailerInfo(ContentBuffer primaryEntry, ContentBuffer secondaryEntry, ContentBuffer optionalEntry,
      int maxOffset, byte[] fileId) {
    this.primaryEntry = primaryEntry;
    this.secondaryEntry = secondaryEntry;
    this.optionalEntry = optionalEntry;
    this.maxOffset = maxOffset;
    this.fileId = fileId;
  }

  ContentBuffer getPrimaryEntry() {
    return primaryEntry;
  }

  ContentBuffer getSecondaryEntry() {
    return secondaryEntry;
  }

  /** May be null. */
  ContentBuffer getOptionalEntry() {
    return optionalEntry;
  }

  int getMaxOffset() {
    return maxOffset;
  }

  byte[] getFileId() {
    return fileId;
  }
}
