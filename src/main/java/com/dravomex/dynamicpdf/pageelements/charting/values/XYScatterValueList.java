package com.dravomex.dynamicpdf.pageelements.charting.values;

import com.dravomex.dynamicpdf.io.PageWriter;
import com.dravomex.dynamicpdf.pageelements.charting.series.XYScatterSeries;

import java.util.ArrayList;

/** The values of an XY scatter series, written in index order as one clipped path. */
public class XYScatterValueList {
  private final ArrayList<XYScatterValue> values = new ArrayList<XYScatterValue>();

  public void add(XYScatterValue value) {
    values.add(value);
  }

  /**
   * Joins every value to the series, then writes the path: a single value as its point, otherwise
   * each value's segment to the next one, clipped to the plot area.
   */
  public void draw(PageWriter writer, XYScatterSeries series, int seriesIndex, boolean isTwoDimensional) {
    for (XYScatterValue value : values) {
      value.setSeries(series);
    }
    if (values.size() == 1) {
      values.get(0).writePoint(writer, 0, seriesIndex, isTwoDimensional);
    }
    for (int i = 0; i + 1 < values.size(); i++) {
      values.get(i).writeSegment(writer, i, seriesIndex, isTwoDimensional, values.get(i + 1));
    }
  }
}
