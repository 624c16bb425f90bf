package com.dravomex.dynamicpdf.merger;

/** The kinds of objects read from an input PDF. */
public enum ObjectType {
  NAMEOBJECT, NUMBEROBJECT, ARRAYOBJECT, REFERENCEOBJECT, STREAMOBJECT
}
