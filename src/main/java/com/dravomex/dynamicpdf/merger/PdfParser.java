package com.dravomex.dynamicpdf.merger;

/** Parsing context of an input PDF, handed on to the objects parsed from it. */
class PdfParser {
}
