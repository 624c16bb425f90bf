package com.dravomex.dynamicpdf.pageelements.charting;

/** The data label of an XY scatter value. */
public class XYScatterDataLabel {
}
