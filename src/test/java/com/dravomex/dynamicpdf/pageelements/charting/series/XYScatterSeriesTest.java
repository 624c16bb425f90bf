package com.dravomex.dynamicpdf.pageelements.charting.series;

import static org.junit.Assert.assertEquals;

import com.dravomex.dynamicpdf.Document;
import com.dravomex.dynamicpdf.LineStyle;
import com.dravomex.dynamicpdf.Page;
import com.dravomex.dynamicpdf.PageDimensions;
import com.dravomex.dynamicpdf.io.DocumentWriter;
import com.dravomex.dynamicpdf.io.PageResources;
import com.dravomex.dynamicpdf.io.PageWriter;
import com.dravomex.dynamicpdf.pageelements.charting.PlotArea;
import com.dravomex.dynamicpdf.pageelements.charting.axes.XAxis;
import com.dravomex.dynamicpdf.pageelements.charting.axes.YAxis;
import com.dravomex.dynamicpdf.pageelements.charting.values.XYScatterValue;

import org.junit.Test;

/** An XY scatter line whose values leave the axes' scale is drawn clipped to the plot area. */
public class XYScatterSeriesTest {

  @Test
  public void drawsPathClippedToPlotArea() {
    // Plot 200 x 100 at (100, 50); both scales 0..10. Page x = 100 + 20 * x, page y = 150 - 10 * y.
    XYScatterSeries series = new XYScatterSeries(new PlotArea(100, 50, 200, 100),
        new XAxis(0, 10, 200), new YAxis(0, 10, 100), new LineStyle());
    // The constructors take y before x.
    series.getValues().add(new XYScatterValue(5, 2));   // (140, 100) inside
    series.getValues().add(new XYScatterValue(11, 14)); // (380, 40) above and right
    series.getValues().add(new XYScatterValue(2, 6));   // (220, 130) inside
    series.getValues().add(new XYScatterValue(-2, -2)); // (60, 170) below and left
    series.getValues().add(new XYScatterValue(5, -1));  // (80, 100) left

    DocumentWriter documentWriter = new DocumentWriter(new Document());
    PageWriter pageWriter = new PageWriter(new Page(new PageDimensions(612, 792)), new PageResources(),
        documentWriter, documentWriter.getPrependStream(), 0, 1);
    series.draw(pageWriter);

    assertEquals(
        // first segment opens the path and leaves through the right edge: slope -1/4, y(300) = 60
        "140 100 m\n300 60 l\n"
        // second segment re-enters through the right edge: slope -9/16, y(300) = 85
        + "300 85 m\n220 130 l\n"
        // third segment leaves through the bottom edge: slope -1/4, x(150) = 140
        + "140 150 l\n"
        // fourth segment lies left of the plot and is not drawn
        + "S\n",
        documentWriter.getPrependStream().toString());
  }
}
