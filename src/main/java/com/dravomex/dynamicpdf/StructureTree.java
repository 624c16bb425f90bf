package com.dravomex.dynamicpdf;

import java.util.TreeMap;

/** The document's structure tree: maps struct-parent keys to the page objects that own them. */
public class StructureTree {
  private final TreeMap<Integer, Integer> parents = new TreeMap<Integer, Integer>();

  public void addParent(int structParents, int objectNumber) {
    parents.put(structParents, objectNumber);
  }
}
