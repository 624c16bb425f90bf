package com.dravomex.dynamicpdf.pageelements.charting.series;

import com.dravomex.dynamicpdf.LineStyle;
import com.dravomex.dynamicpdf.io.PageWriter;
import com.dravomex.dynamicpdf.pageelements.charting.PlotArea;
import com.dravomex.dynamicpdf.pageelements.charting.axes.XAxis;
import com.dravomex.dynamicpdf.pageelements.charting.axes.YAxis;
import com.dravomex.dynamicpdf.pageelements.charting.values.XYScatterValueList;

/** A series of XY scatter values drawn as a line over its plot area and axes. */
public class XYScatterSeries {
  private final PlotArea plotArea;
  private final XAxis xAxis;
  private final YAxis yAxis;
  private final LineStyle lineStyle;
  private final XYScatterValueList values = new XYScatterValueList();

  public XYScatterSeries(PlotArea plotArea, XAxis xAxis, YAxis yAxis, LineStyle lineStyle) {
    this.plotArea = plotArea;
    this.xAxis = xAxis;
    this.yAxis = yAxis;
    this.lineStyle = lineStyle;
  }

  public PlotArea getPlotArea() {
    return plotArea;
  }

  public XAxis getAssignedXAxis() {
    return xAxis;
  }

  public YAxis getAssignedYAxis() {
    return yAxis;
  }

  public LineStyle getLineStyle() {
    return lineStyle;
  }

  public XYScatterValueList getValues() {
    return values;
  }

  /** Writes the series' clipped path and strokes it, unless its line style is None. */
  public void draw(PageWriter writer) {
    values.draw(writer, this, 0, true);
    if (lineStyle != LineStyle.getNone()) {
      writer.write_S();
    }
  }
}
