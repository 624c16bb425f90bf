package com.dravomex.dynamicpdf;

import com.dravomex.dynamicpdf.forms.FormSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The output document: pages, signatures, settings and the licence levels its output needs. */
public class Document {
  private final List<Page> pages = new ArrayList<Page>();
  private final List<Resource> signatures = new ArrayList<Resource>();
  private final FormSettings formSettings = new FormSettings();
  private final Date date = new Date();
  private StructureTree structureTree;
  private Security security;
  private String producer;
  private Tag tag;
  private int nextStructParent;
  private int requiredLicense;

  /** Collects the licence levels (bit flags) the output needs. */
  public void requireLicense(int level) {
    requiredLicense |= level;
  }

  /** There is no licence key, so any required level puts the watermark on. */
  public boolean hasWatermark() {
    return requiredLicense != 0;
  }

  public FormSettings getFormSettings() {
    return formSettings;
  }

  public StructureTree getStructureTree() {
    return structureTree;
  }

  public int getNextStructParent() {
    return nextStructParent;
  }

  public void setNextStructParent(int v) {
    nextStructParent = v;
  }

  public List<Page> getPages() {
    return pages;
  }

  public List<Resource> getSignatures() {
    return signatures;
  }

  public Security getSecurity() {
    return security;
  }

  public Date getDate() {
    return date;
  }

  public String getProducer() {
    return producer;
  }

  public Tag getTag() {
    return tag;
  }
}
