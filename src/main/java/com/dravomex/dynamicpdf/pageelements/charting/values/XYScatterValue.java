/*
 * Holds one data point of an XY scatter series and turns it into drawing calls for the series line
 * on a page. writePoint and writeSegment both map the data x and y onto the page through the
 * assigned axes' scale minimum, scale range and axis length. They store the result in plotX and
 * plotY and, for a two-dimensional chart whose series has a line style, emit write_m_ and write_l_
 * calls on the given PageWriter. writeSegment also places the next value and clips the line
 * between the two points to the plot area: it picks a numbered case from where each data value
 * lies against the axis scales, then computes edge crossings with solveX and solveY. setSeries
 * must be called before either write method, because both read the plot area, axes and line style
 * from the series. The static StackedLineValue.flowState is read on every call: at zero each case
 * draws and returns, otherwise the switch falls through into later cases.
 */
package com.dravomex.dynamicpdf.pageelements.charting.values;

import com.dravomex.dynamicpdf.LineStyle;
import com.dravomex.dynamicpdf.io.PageWriter;
import com.dravomex.dynamicpdf.pageelements.charting.PlotArea;
import com.dravomex.dynamicpdf.pageelements.charting.XYScatterDataLabel;
import com.dravomex.dynamicpdf.pageelements.charting.axes.XAxis;
import com.dravomex.dynamicpdf.pageelements.charting.axes.YAxis;
import com.dravomex.dynamicpdf.pageelements.charting.series.XYScatterSeries;

public class XYScatterValue
{
	/**
	 * Stays null when the two-argument constructor is used, until setDataLabel is called; this
	 * class only stores and returns it.
	 */
	private XYScatterDataLabel dataLabel = null;
	/**
	 * Data-space coordinates: writeSegment compares them with the axis scale minimum and maximum,
	 * and both write methods map them to page units.
	 */
	private float scatterXValue;
	private float scatterYValue;
	/**
	 * Page position of the point, zero until writePoint or writeSegment runs; a value's position
	 * is also written by the previous value's writeSegment, which places its next value.
	 */
	private float plotX;
	private float plotY;
	/**
	 * Null until setSeries is called; both write methods dereference it without a check.
	 */
	private XYScatterSeries series;

	/**
	 * Creates a new instance of the XYScatterValue class.
	 * @param scatterYValue
	 * @param scatterXValue
	 * @param dataLabel
	 */
	public XYScatterValue(float scatterYValue, float scatterXValue, XYScatterDataLabel dataLabel){
		// The y value comes first in the argument list, so new XYScatterValue(3, 7, label) places
		// the point at x 7, y 3.
		this.dataLabel = dataLabel;
		this.scatterYValue = scatterYValue;
		this.scatterXValue = scatterXValue;
	}
	
	/**
	 * Creates a new instance of the XYScatterValue class.
	 * @param scatterYValue
	 * @param scatterXValue
	 */
	public XYScatterValue(float scatterYValue, float scatterXValue){
		// dataLabel keeps its null initializer here.
		this.scatterYValue = scatterYValue;
		this.scatterXValue = scatterXValue;
	}
	
	/**
	 * Finds the value x when given the points x0, y0, x1, y1 and y.
	 * @param x0
	 * @param y0
	 * @param x1
	 * @param y1
	 * @param x
	 * @param y
	 */
	private float solveX(float x0, float y0, float x1, float y1, float x, float y) {
	    // For a vertical line (x1 equal to x0) float division makes the slope infinite, so the
	    // quotient below is zero and the result is x0, as long as y differs from y0 and y0 from
	    // y1.
	    float slope = ( y1 - y0 ) / ( x1 - x0 );
	    // Inverts y = y0 + slope * (x - x0); for (0,0) and (10,20) the slope is 2, so y 10 gives x
	    // 0 + 10 / 2 = 5.
	    return x0 + ( y - y0 ) / slope;
	}

	/**
	 * Finds the value y when given the points x0, y0, x1, y1 and x.
	 * @param x0
	 * @param y0
	 * @param x1
	 * @param y1
	 * @param x
	 * @param y
	 */
	private float solveY(float x0, float y0, float x1, float y1, float x, float y) {
	    float slope = ( y1 - y0 ) / ( x1 - x0 );
	    // Same as y0 + slope * (x - x0); for (0,0) and (10,20) with x 4 this gives 0 + 2 * 4 = 8.
	    return x0 * slope * -1 + slope * x + y0;
	}
	
	/**
	 * Gets the y location of the scatter value.
	 */
	float getPlotY() {
		return this.plotY;
	}

	/**
	 * Sets the y location of the scatter value.
	 * @param value
	 */
	void setPlotY(float value) {
		this.plotY = value;
	}

	/**
	 * Writes this value onto the page.
	 * @param pageWriter
	 * @param index
	 * @param seriesIndex
	 * @param isTwoDimensional
	 */
	void writePoint(PageWriter pageWriter, int index, int seriesIndex, boolean isTwoDimensional) {
		// m command on the first value, l command on the following values
		PlotArea plotArea;
		// The plot area and both axes come from the series, so setSeries must have run first.
		plotArea = this.series.getPlotArea();
		XAxis xAxis;
		xAxis = this.series.getAssignedXAxis();
		YAxis yAxis;
		yAxis = this.series.getAssignedYAxis();

		float xMin;
		xMin = xAxis.getScaleMin();
		float xSpan;
		xSpan = xAxis.getAxisLength();
		float xRange;
		xRange = xAxis.getScaleRange();
		float xModifier;
		// Scales the distance from the axis minimum by page units per data unit; with scale min 0,
		// range 100 and axis length 400, an x of 25 gives 25 * 400 / 100 = 100. A zero scale range
		// makes this infinite or NaN under float division.
		xModifier = (this.scatterXValue - xMin) * xSpan/xRange;
		
		float yMin;
		yMin = yAxis.getScaleMin();
		float ySpan;
		ySpan = yAxis.getAxisLength();
		float yRange;
		yRange = yAxis.getScaleRange();
		float yModifier;
		yModifier = (this.scatterYValue - yMin) * ySpan/yRange;

		float y1;
		// Page y grows downward, so the offset is taken from the plot's bottom edge; with plot y
		// 20, height 200, y scale 0 to 10 and length 200, a y of 5 gives 20 + 200 - 100 = 120.
		y1 = plotArea.getHeight() + plotArea.getY() - yModifier;
		float x1;
		x1 = plotArea.getX() + xModifier;

		// The position is stored before the drawing checks, so it is recorded even when nothing is
		// drawn (three-dimensional chart or no line style).
		setPlotY(y1);
		setPlotX(x1);

		if(isTwoDimensional) {
			if(series.getLineStyle()!=LineStyle.getNone()) {
				// start the path on the first value
				if(index == 0) {
					// The first value of the series starts the path at its own position.
					pageWriter.write_m_(x1, y1);
					// With flowState zero the first value writes only the starting point;
					// otherwise it also writes a line to the same point below.
					if(StackedLineValue.flowState == 0) {
						return;
					}
				}
				// Later values extend the path started by an earlier value's write_m_ call.
				pageWriter.write_l_(x1, y1);
			}
		} // if(isTwoDimensional)
	} // writePoint()

	/**
	 * Writes the segment from this value to the next value onto the page.
	 * @param pageWriter
	 * @param index
	 * @param seriesIndex
	 * @param isTwoDimensional
	 * @param nextValue
	 */
	void writeSegment(PageWriter pageWriter, int index, int seriesIndex, boolean isTwoDimensional, XYScatterValue nextValue) {
		// when zero, every drawing path ends as soon as it has been written
		int flowState = StackedLineValue.flowState;

		// Scale minimum and maximum are in data units and decide the case; the plot area edges are
		// in page units and are used for drawing.
		XAxis xAxis;
		xAxis = this.series.getAssignedXAxis();
		YAxis yAxis;
		yAxis = this.series.getAssignedYAxis();
		float minX;
		minX = xAxis.getScaleMin();
		float maxX;
		maxX = xAxis.getScaleMax();
		float minY;
		minY = yAxis.getScaleMin();
		float maxY;
		maxY = yAxis.getScaleMax();
		PlotArea plotArea;
		plotArea = this.series.getPlotArea();
		float plotLeft;
		plotLeft = plotArea.getX();
		float plotTop;
		plotTop = plotArea.getY();
		float plotWidth;
		plotWidth = plotArea.getWidth();
		float plotHeight;
		plotHeight = plotArea.getHeight();

		// x1 and y1
		// ---------
		float xModifier1;
		xModifier1 = (this.scatterXValue - minX) * xAxis.getAxisLength()/xAxis.getScaleRange();
		
		float yModifier1;
		yModifier1 = (this.scatterYValue - minY) * yAxis.getAxisLength()/yAxis.getScaleRange();
		
		float plotBottom;
		// plotBottom is the page y of the y axis minimum, since a yModifier of zero puts y1 there.
		plotBottom = plotHeight + plotTop;
		float y1;
		y1 = plotBottom - yModifier1;
		float x1;
		x1 = plotArea.getX() + xModifier1;

		// Stored before any drawing check, as in writePoint.
		setPlotY(y1);
		setPlotX(x1);

		// x2 and y2
		// ---------
		float xModifier2;
		// The next value is mapped with the same axes and formulas, and its page position is
		// stored on it below, so the caller gets both ends placed by one call.
		xModifier2 = (nextValue.getScatterXValue() - minX) * xAxis.getAxisLength()/xAxis.getScaleRange();

		float y2;
		y2 = plotBottom - (nextValue.getScatterYValue() - minY) * yAxis.getAxisLength()/yAxis.getScaleRange();
		float x2;
		x2 = plotLeft + xModifier2;

		nextValue.setPlotY(y2);
		nextValue.setPlotX(x2);
		
		// Nothing is drawn, and no case is chosen, for three-dimensional charts or when the series
		// has no line style.
		if(isTwoDimensional && (series.getLineStyle()!=LineStyle.getNone())) {
			// The checks below use page coordinates: when both ends lie beyond the same plot edge
			// the segment cannot cross the plot and draws nothing. Page y below plotTop means the
			// point is above the plot.
			float plotRight = plotLeft + plotWidth;

			// clipping
			if(x1 < plotLeft && x2 < plotLeft) {
				// out of view left
			}
			else if(x1 > plotRight && x2 > plotArea.getWidth() + plotLeft) {
				// out of view right
			}
			else if(y1 < plotArea.getY() && y2 < plotArea.getY()) {
				// out of view top
			}
			else if(y1 > plotArea.getY() + plotArea.getHeight() && y2 > plotArea.getY() + plotArea.getHeight()) {
				// out of view bottom
			}
			else {
				// Case selection compares data values with the axis scale, while drawing uses page
				// coordinates. Data above maxY is page y above plotTop.
				float yN1;
				// T names this value's data coordinates and N the next value's; the tests use
				// inclusive bounds, so a value equal to minX or maxX counts as inside.
				yN1 = nextValue.getScatterYValue();
				float xN1;
				xN1 = nextValue.getScatterXValue();
				float yT1;
				yT1 = this.scatterYValue;
				float xT1;
				xT1 = this.scatterXValue;

				// step 2 - determine what transformations are required
				int caseTest; // 0 = no drawing; 1 = no transformation; 2-29 = (some) transformation
				// With flowState zero, the tests run in this order and the first match is used, so
				// reordering them changes which clipping is applied. Overlapping tests, such as 3
				// and 4 against 23, 24 and 28, depend on this.
				selectCase: {
					// With a non-zero flowState every test runs and lastMatch keeps the
					// highest-numbered test that held, with 0 when none did. With flowState zero a
					// match leaves the block at once, so any later assignment from lastMatch
					// yields 0.
					int lastMatch;
					// Case 1: both points lie inside both scale ranges, so the segment needs no
					// clipping.
					if(yT1 >= minY && yT1 <= maxY && xT1 <= maxX && xT1 >= minX &&
							yN1 <= maxY && yN1 >= minY && xN1 >= minX && xN1 <= maxX) {
						if(flowState == 0) {
							caseTest = 1;
							break selectCase;
						}
						lastMatch = 1;
					}
					else {
						lastMatch = 0;
					}

					// x goes out of maxX, y in plot, y2 in plot
					if(xT1 > maxX && xN1 < minX && yT1 <= maxY && yT1 >= minY && yN1 >= minY && yN1 <= maxY) {
						// Case 2: the segment runs from right of the plot to left of it with both
						// y values in range, so it crosses the whole plot horizontally.
						lastMatch = 2;
						if(flowState == 0) {
							caseTest = 2;
							break selectCase;
						}
					}

					// x1 goes out of maxX, y1 goes out of minY
					if(xT1 > maxX && yN1 < minY) {
						// Case 3: this point is right of maxX and the next is below minY; neither
						// other coordinate is limited here.
						lastMatch = 3;
						if(flowState == 0) {
							caseTest = 3;
							break selectCase;
						}
					}

					// x1 goes out of maxX, y1 goes out of maxY
					if(xT1 > maxX && yN1 > maxY) {
						lastMatch = 4;
						if(flowState == 0) {
							caseTest = 4;
							break selectCase;
						}
					}

					// x1 goes out of maxX, y1 in plot, y2 in plot
					if(xT1 > maxX && yT1 <= maxY && yT1 >= minY && yN1 <= maxY && yN1 >= minY && xN1 >= minX && xN1 <= maxX) {
						// Case 5: this point is right of maxX and the next point is fully visible.
						lastMatch = 5;
						if(flowState == 0) {
							caseTest = 5;
							break selectCase;
						}
					}

					// points on either side but can't see either point
					if(xT1 < minX && xN1 > maxX && yT1 <= maxY && yT1 >= minY && yN1 >= minY && yN1 <= maxY) {
						// Case 6: from left of the plot to right of it with both y values in
						// range.
						lastMatch = 6;
						if(flowState == 0) {
							caseTest = 6;
							break selectCase;
						}
					}

					// Case 7: this point is left of minX and the next is below minY with its x in
					// range.
					if(xT1 < minX && yN1 < minY && yT1 >= minY && yT1 <= maxY && xN1 <= maxX && xN1 >= minX) {
						lastMatch = 7;
						if(flowState == 0) {
							caseTest = 7;
							break selectCase;
						}
					}

					// Case 8: this point is left of minX and the next is above maxY.
					if(xT1 < minX && yN1 > maxY) {
						lastMatch = 8;
						if(flowState == 0) {
							caseTest = 8;
							break selectCase;
						}
					}

					// Case 9: this point is left of minX and the next point is fully visible.
					if(xT1 < minX && yT1 <= maxY && yT1 >= minY && yN1 <= maxY && yN1 >= minY && xN1 >= minX && xN1 <= maxX) {
						lastMatch = 9;
						if(flowState == 0) {
							caseTest = 9;
							break selectCase;
						}
					}

					// Cases 10 and 11: this point is below minY and the next lies right of maxX or
					// left of minX.
					if(yT1 < minY && xN1 > maxX) {
						lastMatch = 10;
						if(flowState == 0) {
							caseTest = 10;
							break selectCase;
						}
					}

					if(yT1 < minY && xN1 < minX) {
						lastMatch = 11;
						if(flowState == 0) {
							caseTest = 11;
							break selectCase;
						}
					}

					// Case 12: both x values in range, this point below minY and the next above
					// maxY, so the line crosses bottom to top.
					if(yT1 < minY && yN1 > maxY && xT1 <= maxX && xT1 >= minX && xN1 <= maxX && xN1 >= minX) {
						lastMatch = 12;
						if(flowState == 0) {
							caseTest = 12;
							break selectCase;
						}
					}

					// Case 13: this point is below minY and the next is fully visible; this
					// point's x is not limited here and case 13 sorts it out itself.
					if(yT1 < minY && yN1 <= maxY && yN1 >= minY && xN1 >= minX && xN1 <= maxX) {
						lastMatch = 13;
						if(flowState == 0) {
							caseTest = 13;
							break selectCase;
						}
					}

					// Cases 14 and 15: this point is above maxY with x in range and the next lies
					// right of maxX or left of minX.
					if(yT1 > maxY && xT1 <= maxX && xT1 >= minX && xN1 > maxX) {
						lastMatch = 14;
						if(flowState == 0) {
							caseTest = 14;
							break selectCase;
						}
					}

					if(yT1 > maxY && xN1 < minX && xT1 <= maxX && xT1 >= minX && yN1 <= maxY && yN1 >= minY) {
						lastMatch = 15;
						if(flowState == 0) {
							caseTest = 15;
							break selectCase;
						}
					}

					// Case 16: both x values in range, this point above maxY and the next below
					// minY.
					if(yT1 > maxY && yN1 < minY && xT1 <= maxX && xT1 >= minX && xN1 <= maxX && xN1 >= minX) {
						lastMatch = 16;
						if(flowState == 0) {
							caseTest = 16;
							break selectCase;
						}
					}

					// Case 17: this point is above maxY and the next is fully visible; this
					// point's x is sorted out inside case 17.
					if(yT1 > maxY && yN1 <= maxY && yN1 >= minY && xN1 >= minX && xN1 <= maxX) {
						lastMatch = 17;
						if(flowState == 0) {
							caseTest = 17;
							break selectCase;
						}
					}

					// Cases 18 and 19: this point is fully visible and the next lies right of maxX
					// or left of minX with y in range.
					if(yT1 <= maxY && yT1 >= minY && xT1 <= maxX && xT1 >= minX && xN1 > maxX && yN1 >= minY && yN1 <= maxY) {
						lastMatch = 18;
						if(flowState == 0) {
							caseTest = 18;
							break selectCase;
						}
					}

					if(yT1 <= maxY && yT1 >= minY && xT1 <= maxX && xT1 >= minX && xN1 < minX && yN1 >= minY && yN1 <= maxY) {
						lastMatch = 19;
						if(flowState == 0) {
							caseTest = 19;
							break selectCase;
						}
					}

					// Cases 20 and 21: this point is fully visible and the next is above maxY or
					// below minY; the next x is sorted out inside the case.
					if(yT1 <= maxY && yT1 >= minY && xT1 <= maxX && xT1 >= minX && yN1 > maxY) {
						lastMatch = 20;
						if(flowState == 0) {
							caseTest = 20;
							break selectCase;
						}
					}

					if(yT1 <= maxY && yT1 >= minY && xT1 <= maxX && xT1 >= minX && yN1 < minY) {
						lastMatch = 21;
						if(flowState == 0) {
							caseTest = 21;
							break selectCase;
						}
					}

					// Cases 22 to 25: the two points sit beyond opposite corners, each outside
					// both ranges.
					if(yT1 > maxY && xT1 < minX && yN1 < minY && xN1 > maxX) {
						lastMatch = 22;
						if(flowState == 0) {
							caseTest = 22;
							break selectCase;
						}
					}

					if(yT1 > maxY && xT1 > maxX && yN1 < minY && xN1 < minX) {
						lastMatch = 23;
						if(flowState == 0) {
							caseTest = 23;
							break selectCase;
						}
					}

					if(yN1 > maxY && xN1 < minX && yT1 < minY && xT1 > maxX) {
						lastMatch = 24;
						if(flowState == 0) {
							caseTest = 24;
							break selectCase;
						}
					}

					if(yN1 > maxY && xN1 > maxX && yT1 < minY && xT1 < minX) {
						lastMatch = 25;
						if(flowState == 0) {
							caseTest = 25;
							break selectCase;
						}
					}

					// Cases 26 and 27: this point has x in range but lies below or above, and the
					// next lies outside in both directions on the opposite side in y.
					if(xT1 <= maxX && xT1 >= minX && yT1 < minY && (xN1 > maxX || xN1 < minX) && yN1 > maxY) {
						lastMatch = 26;
						if(flowState == 0) {
							caseTest = 26;
							break selectCase;
						}
					}

					if(xT1 <= maxX && xT1 >= minX && yT1 > maxY && (xN1 > maxX || xN1 < minX) && yN1 < minY) {
						lastMatch = 27;
						if(flowState == 0) {
							caseTest = 27;
							break selectCase;
						}
					}

					// Case 28: this point is right of maxX with y in range and the next is left of
					// minX and outside the y range.
					if(yT1 <= maxY && yT1 >= minY && xT1 > maxX && (yN1 > maxY || yN1 < minY) && xN1 < minX) {
						lastMatch = 28;
						if(flowState == 0) {
							caseTest = 28;
							break selectCase;
						}
					}

					// Case 29 mirrors case 28 from the left; when no test held with flowState
					// zero, lastMatch is 0 and the default branch draws nothing.
					caseTest = yT1 <= maxY && yT1 >= minY && xT1 < minX && (yN1 > maxY || yN1 < minY) && xN1 > maxX
							? 29 : lastMatch;
				}

				// step 3 - write these values as necessary
				// a non-zero flow state lets each case continue into the next one
				float px1 = 0.0F;
				// Edge crossings are kept in these locals; with a non-zero flowState a case can
				// see values left by an earlier case.
				float py1 = 0.0F;
				float px2 = 0.0F;
				float py2 = 0.0F;
				// Slopes are in page units, where y grows downward.
				float slope1;
				float slope2;
				float slope3;

				switch(caseTest) {
				case 1:
					// no transformation
					if(index == 0) {
						// With both ends visible, the first segment starts the path at this point;
						// later segments continue from the point the previous segment ended on.
						pageWriter.write_m_(x1, y1);
						pageWriter.write_l_(x2, y2);
						if(flowState == 0) {
							return;
						}
					}
					pageWriter.write_l_(x2, y2);
					if(flowState == 0) {
						return;
					}

				case 2:
					// Example with plot edges 0 to 100: from (150, 20) to (-50, 60) the slope is
					// -0.2, so the line enters at (100, 30) and leaves at (0, 50). It starts a new
					// piece of the path because its ends are outside.
					py1 = solveY(x1, y1, x2, y2, plotRight, 0.0F);
					py2 = solveY(x1, y1, x2, y2, plotLeft, 0.0F);
					pageWriter.write_m_(plotRight, py1);
					pageWriter.write_l_(plotLeft, py2);
					if(flowState == 0) {
						return;
					}

				case 3:
					// Example with plot edges 0 to 100: from (120, 40) to (80, 120) the slope is
					// -2, giving py1 = 40 + 2 * 20 = 80 on the right edge and px2 = 120 + 60 / -2
					// = 90 on the bottom edge.
					py1 = solveY(x1, y1, x2, y2, plotRight, py1);
					px2 = solveX(x1, y1, x2, y2, px2, plotBottom);
					// If either crossing lies off the plot, the line passes outside the corner;
					// the return ends the segment whatever the flowState.
					if(!(px2 <= plotRight) || !(px2 >= plotLeft) || !(py1 >= plotTop)
							|| !(py1 <= plotArea.getHeight() + plotTop)) {
						return;
					}
					pageWriter.write_m_(plotRight, py1);
					pageWriter.write_l_(px2, plotBottom);
					if(flowState == 0) {
						return;
					}

				case 4:
					// Case 4: same as case 3 but the line leaves through the top edge.
					py1 = solveY(x1, y1, x2, y2, plotRight, py1);
					px2 = solveX(x1, y1, x2, y2, px2, plotTop);
					if(!(px2 <= plotRight) || !(px2 >= plotLeft) || !(py1 >= plotTop)
							|| !(py1 <= plotTop + plotArea.getHeight())) {
						return;
					}
					pageWriter.write_m_(plotRight, py1);
					pageWriter.write_l_(px2, plotTop);
					if(flowState == 0) {
						return;
					}
					// This is reached only with a non-zero flowState.
					py2 = plotTop;

				case 5:
					// Under flowState zero case 5 has this y in range; reached by falling through
					// with y out of range, the segment ends here.
					if(!(yT1 <= maxY) || !(yT1 >= minY)) {
						return;
					}
					// Enters through the right edge and runs to the visible next point.
					py1 = solveY(x1, y1, x2, y2, plotRight, py1);
					pageWriter.write_m_(plotRight, py1);
					pageWriter.write_l_(x2, y2);
					if(flowState == 0) {
						return;
					}

				case 6:
					// Case 6: enters on the left edge and leaves on the right; both y values are
					// in range but no bounds check follows.
					py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
					py2 = solveY(x1, y1, x2, y2, plotRight, py2);
					pageWriter.write_m_(plotLeft, py1);
					pageWriter.write_l_(plotRight, py2);
					if(flowState == 0) {
						return;
					}

				case 7:
					// Case 7: left-edge entry and bottom-edge exit, rejected if either crossing
					// falls off the plot.
					py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
					px2 = solveX(x1, y1, x2, y2, px2, plotBottom);
					if(!(px2 <= plotRight) || !(px2 >= plotLeft) || !(py1 >= plotTop)
							|| !(py1 <= plotTop + plotArea.getHeight())) {
						return;
					}
					pageWriter.write_m_(plotLeft, py1);
					pageWriter.write_l_(px2, plotBottom);
					if(flowState == 0) {
						return;
					}

				case 8:
					// Case 8: left-edge entry and top-edge exit, with the same rejection test.
					py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
					px2 = solveX(x1, y1, x2, y2, px2, plotTop);
					if(!(px2 <= plotRight) || !(px2 >= plotLeft) || !(py1 >= plotTop)
							|| !(py1 <= plotTop + plotArea.getHeight())) {
						return;
					}
					pageWriter.write_m_(plotLeft, py1);
					pageWriter.write_l_(px2, plotTop);
					if(flowState == 0) {
						return;
					}
					py2 = plotTop;

				case 9:
					// Case 9: enters through the left edge and runs to the visible next point.
					pageWriter.write_m_(plotLeft, solveY(x1, y1, x2, y2, plotLeft, py1));
					pageWriter.write_l_(x2, y2);
					if(flowState == 0) {
						return;
					}

				case 10:
					// Cases 10 and 11: enter through the bottom edge and leave through the right
					// or left edge, with the off-plot rejection.
					px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
					py2 = solveY(x1, y1, x2, y2, plotRight, py2);
					if(!(px1 <= plotRight) || !(px1 >= plotLeft) || !(py2 >= plotTop)
							|| !(py2 <= plotTop + plotArea.getHeight())) {
						return;
					}
					pageWriter.write_m_(px1, plotBottom);
					pageWriter.write_l_(plotRight, py2);
					if(flowState == 0) {
						return;
					}

				case 11:
					px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
					py2 = solveY(x1, y1, x2, y2, plotLeft, py2);
					if(!(px1 <= plotRight) || !(px1 >= plotLeft) || !(py2 >= plotTop)
							|| !(py2 <= plotTop + plotArea.getHeight())) {
						return;
					}
					pageWriter.write_m_(px1, plotBottom);
					pageWriter.write_l_(plotLeft, py2);
					if(flowState == 0) {
						return;
					}

				case 12:
					// Case 12: when selected directly both x values are in range, so the bottom
					// and top crossings lie between them horizontally.
					px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
					px2 = solveX(x1, y1, x2, y2, px2, plotTop);
					pageWriter.write_m_(px1, plotBottom);
					pageWriter.write_l_(px2, plotTop);
					if(flowState == 0) {
						return;
					}
					py2 = plotTop;

				case 13:
					if(xT1 > maxX) {
						// This point is below and right of the plot, so the line enters through
						// either the bottom or the right edge; comparing its slope with the slope
						// from the next point to the bottom-right corner decides which.
						slope1 = (plotBottom - y2) / (plotRight - x2);
						slope2 = (y1 - y2) / (x1 - x2);
						// Example with bottom 100, right 100 and next point (50, 50): the corner
						// slope is 1. From (120, 200) the slope is about 2.14, so the bottom edge
						// is used at x about 73. From (200, 120) it is about 0.47, so the right
						// edge is used at y about 73.
						if(Float.compare(slope2, slope1) > 0) {
							px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
							pageWriter.write_m_(px1, plotBottom);
							pageWriter.write_l_(x2, y2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) < 0) {
							py1 = solveY(x1, y1, x2, y2, plotRight, py1);
							pageWriter.write_m_(plotRight, py1);
							pageWriter.write_l_(x2, y2);
							if(flowState == 0) {
								return;
							}
						}
						// A non-zero comparison here ends the segment; only an exact tie, where
						// the line passes through the bottom-right corner, draws from that corner.
						if(Float.compare(slope2, slope1) != 0) {
							return;
						}
						pageWriter.write_m_(plotRight, plotBottom);
						pageWriter.write_l_(x2, y2);
						if(flowState == 0) {
							return;
						}
					}
					if(xT1 < minX) {
						// Mirror for a point below and left, using the bottom-left corner.
						slope1 = (plotBottom - y2) / (plotLeft - x2);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope2, slope1) > 0) {
							pageWriter.write_m_(plotLeft, solveY(x1, y1, x2, y2, plotLeft, py1));
							pageWriter.write_l_(x2, y2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) < 0) {
							px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
							pageWriter.write_m_(px1, plotBottom);
							pageWriter.write_l_(x2, y2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) != 0) {
							return;
						}
						pageWriter.write_m_(plotLeft, plotBottom);
						pageWriter.write_l_(x2, y2);
						if(flowState == 0) {
							return;
						}
					}
					// With this x in range the line can only enter through the bottom edge.
					if(!(xT1 <= maxX) || !(xT1 >= minX)) {
						return;
					}
					px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
					pageWriter.write_m_(px1, plotBottom);
					pageWriter.write_l_(x2, y2);
					if(flowState == 0) {
						return;
					}

				case 14:
					// Cases 14 and 15: enter through the top edge and leave through the right or
					// left edge, with the off-plot rejection.
					px1 = solveX(x1, y1, x2, y2, px1, plotTop);
					py2 = solveY(x1, y1, x2, y2, plotRight, py2);
					if(!(px1 <= plotRight) || !(px1 >= plotLeft) || !(py2 >= plotTop)
							|| !(py2 <= plotTop + plotArea.getHeight())) {
						return;
					}
					pageWriter.write_m_(px1, plotTop);
					pageWriter.write_l_(plotRight, py2);
					if(flowState == 0) {
						return;
					}

				case 15:
					px1 = solveX(x1, y1, x2, y2, px1, plotTop);
					py2 = solveY(x1, y1, x2, y2, plotLeft, py2);
					if(!(px1 <= plotRight) || !(px1 >= plotLeft) || !(py2 >= plotTop)
							|| !(py2 <= plotTop + plotArea.getHeight())) {
						return;
					}
					pageWriter.write_m_(px1, plotTop);
					pageWriter.write_l_(plotLeft, py2);
					if(flowState == 0) {
						return;
					}

				case 16:
					// Case 16: top to bottom; when selected directly both x values are in range,
					// so the crossings need no bounds check.
					px1 = solveX(x1, y1, x2, y2, px1, plotTop);
					px2 = solveX(x1, y1, x2, y2, px2, plotBottom);
					pageWriter.write_m_(px1, plotTop);
					pageWriter.write_l_(px2, plotBottom);
					if(flowState == 0) {
						return;
					}
					py2 = plotBottom;

				case 17:
					if(xT1 > maxX) {
						// Case 17 mirrors case 13 at the top edge, using the top-right and
						// top-left corners and the same tie rule.
						slope1 = (plotTop - y2) / (plotRight - x2);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope2, slope1) > 0) {
							py1 = solveY(x1, y1, x2, y2, plotRight, py1);
							pageWriter.write_m_(plotRight, py1);
							pageWriter.write_l_(x2, y2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) < 0) {
							px1 = solveX(x1, y1, x2, y2, px1, plotTop);
							pageWriter.write_m_(px1, plotTop);
							pageWriter.write_l_(x2, y2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) != 0) {
							return;
						}
						pageWriter.write_m_(plotRight, plotTop);
						pageWriter.write_l_(x2, y2);
						if(flowState == 0) {
							return;
						}
					}
					if(xT1 < minX) {
						slope1 = (plotTop - y2) / (plotLeft - x2);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope2, slope1) > 0) {
							px1 = solveX(x1, y1, x2, y2, px1, plotTop);
							pageWriter.write_m_(px1, plotTop);
							pageWriter.write_l_(x2, y2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) < 0) {
							pageWriter.write_m_(plotLeft, solveY(x1, y1, x2, y2, plotLeft, py1));
							pageWriter.write_l_(x2, y2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) != 0) {
							return;
						}
						pageWriter.write_m_(plotLeft, plotTop);
						pageWriter.write_l_(x2, y2);
						if(flowState == 0) {
							return;
						}
					}
					// With this x in range the line can only enter through the top edge.
					if(!(xT1 <= maxX) || !(xT1 >= minX)) {
						return;
					}
					pageWriter.write_m_(solveX(x1, y1, x2, y2, px1, plotTop), plotTop);
					pageWriter.write_l_(x2, y2);
					if(flowState == 0) {
						return;
					}

				case 18:
					// Case 18: from visible this point to the right-edge crossing; only the first
					// segment of the series starts the path here.
					py2 = solveY(x1, y1, x2, y2, plotRight, py2);
					if(index == 0) {
						pageWriter.write_m_(x1, y1);
						pageWriter.write_l_(plotRight, py2);
						if(flowState == 0) {
							return;
						}
					}
					pageWriter.write_l_(plotRight, py2);
					if(flowState == 0) {
						return;
					}

				case 19:
					// Case 19: the same toward the left edge.
					py2 = solveY(x1, y1, x2, y2, plotLeft, py2);
					if(index == 0) {
						pageWriter.write_m_(x1, y1);
						pageWriter.write_l_(plotLeft, py2);
						if(flowState == 0) {
							return;
						}
					}
					pageWriter.write_l_(plotLeft, py2);
					if(flowState == 0) {
						return;
					}

				case 20:
					if(xN1 > maxX) {
						// Example with this point (50, 50), top 0 and right 100: the corner slope
						// is -1. A next point (150, -100) gives slope -1.5, so the line leaves
						// through the top at x about 83. A next point (200, -40) gives -0.6, so it
						// leaves through the right edge at y 20.
						slope1 = (plotTop - y1) / (plotRight - x1);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope2, slope1) > 0) {
							py2 = solveY(x1, y1, x2, y2, plotRight, py2);
							if(index == 0) {
								pageWriter.write_m_(x1, y1);
								pageWriter.write_l_(plotRight, py2);
								if(flowState == 0) {
									return;
								}
							}
							pageWriter.write_l_(plotRight, py2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) < 0) {
							px2 = solveX(x1, y1, x2, y2, px2, plotTop);
							if(index == 0) {
								pageWriter.write_m_(x1, y1);
								pageWriter.write_l_(px2, plotTop);
								if(flowState == 0) {
									return;
								}
							}
							pageWriter.write_l_(px2, plotTop);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) != 0) {
							return;
						}
						if(index == 0) {
							pageWriter.write_m_(x1, y1);
							pageWriter.write_l_(plotRight, plotTop);
							if(flowState == 0) {
								return;
							}
						}
						pageWriter.write_l_(plotRight, plotTop);
						if(flowState == 0) {
							return;
						}
					}
					if(xN1 < minX) {
						// Mirror toward the top-left corner when the next point is also left of
						// the plot.
						slope1 = (plotTop - y1) / (plotLeft - x1);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope2, slope1) > 0) {
							px2 = solveX(x1, y1, x2, y2, px2, plotTop);
							if(index == 0) {
								pageWriter.write_m_(x1, y1);
								pageWriter.write_l_(px2, plotTop);
								if(flowState == 0) {
									return;
								}
							}
							pageWriter.write_l_(px2, plotTop);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) < 0) {
							py2 = solveY(x1, y1, x2, y2, plotLeft, py2);
							if(index == 0) {
								pageWriter.write_m_(x1, y1);
								pageWriter.write_l_(plotLeft, py2);
								if(flowState == 0) {
									return;
								}
							}
							pageWriter.write_l_(plotLeft, py2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) != 0) {
							return;
						}
						if(index == 0) {
							pageWriter.write_m_(x1, y1);
							pageWriter.write_l_(plotLeft, plotTop);
							if(flowState == 0) {
								return;
							}
						}
						pageWriter.write_l_(plotLeft, plotTop);
						if(flowState == 0) {
							return;
						}
					}
					// With the next x in range the line can only leave through the top edge.
					if(!(xN1 <= maxX) || !(xN1 >= minX)) {
						return;
					}
					px2 = solveX(x1, y1, x2, y2, px2, plotTop);
					if(index == 0) {
						pageWriter.write_m_(x1, y1);
						pageWriter.write_l_(px2, plotTop);
						if(flowState == 0) {
							return;
						}
					}
					pageWriter.write_l_(px2, plotTop);
					if(flowState == 0) {
						return;
					}

				case 21:
					if(xN1 > maxX) {
						// Case 21 mirrors case 20 at the bottom edge, using the bottom-right and
						// bottom-left corners and the same tie rule.
						slope1 = (plotBottom - y1) / (plotRight - x1);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope2, slope1) > 0) {
							px2 = solveX(x1, y1, x2, y2, px2, plotBottom);
							if(index == 0) {
								pageWriter.write_m_(x1, y1);
								pageWriter.write_l_(px2, plotBottom);
								if(flowState == 0) {
									return;
								}
							}
							pageWriter.write_l_(px2, plotBottom);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) < 0) {
							py2 = solveY(x1, y1, x2, y2, plotRight, py2);
							if(index == 0) {
								pageWriter.write_m_(x1, y1);
								pageWriter.write_l_(plotRight, py2);
								if(flowState == 0) {
									return;
								}
							}
							pageWriter.write_l_(plotRight, py2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) != 0) {
							return;
						}
						if(index == 0) {
							pageWriter.write_m_(x1, y1);
							pageWriter.write_l_(plotRight, plotBottom);
							if(flowState == 0) {
								return;
							}
						}
						pageWriter.write_l_(plotRight, plotBottom);
						if(flowState == 0) {
							return;
						}
					}
					if(xN1 < minX) {
						slope1 = (plotBottom - y1) / (plotLeft - x1);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope2, slope1) > 0) {
							py2 = solveY(x1, y1, x2, y2, plotLeft, py2);
							if(index == 0) {
								pageWriter.write_m_(x1, y1);
								pageWriter.write_l_(plotLeft, py2);
								if(flowState == 0) {
									return;
								}
							}
							pageWriter.write_l_(plotLeft, py2);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) < 0) {
							px2 = solveX(x1, y1, x2, y2, px2, plotBottom);
							if(index == 0) {
								pageWriter.write_m_(x1, y1);
								pageWriter.write_l_(px2, plotBottom);
								if(flowState == 0) {
									return;
								}
							}
							pageWriter.write_l_(px2, plotBottom);
							if(flowState == 0) {
								return;
							}
						}
						if(Float.compare(slope2, slope1) != 0) {
							return;
						}
						if(index == 0) {
							pageWriter.write_m_(x1, y1);
							pageWriter.write_l_(plotLeft, plotBottom);
							if(flowState == 0) {
								return;
							}
						}
						pageWriter.write_l_(plotLeft, plotBottom);
						if(flowState == 0) {
							return;
						}
					}
					if(!(xN1 <= maxX) || !(xN1 >= minX)) {
						return;
					}
					px1 = solveX(x1, y1, x2, y2, px2, plotBottom);
					if(index == 0) {
						pageWriter.write_m_(x1, y1);
						pageWriter.write_l_(px1, plotBottom);
						if(flowState == 0) {
							return;
						}
					}
					pageWriter.write_l_(px1, plotBottom);
					if(flowState == 0) {
						return;
					}

				case 22:
					// Case 22: the entry edge, left or top, is chosen by comparing the segment
					// slope with the slope from the next point to the top-left corner. A tie uses
					// the corner itself.
					slope1 = (plotTop - y2) / (plotLeft - x2);
					slope2 = (y1 - y2) / (x1 - x2);
					if(Float.compare(slope1, slope2) > 0) {
						py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
						px1 = plotLeft;
					}
					else if(Float.compare(slope1, slope2) < 0) {
						px1 = solveX(x1, y1, x2, y2, px1, plotTop);
						py1 = plotTop;
					}
					else {
						px1 = plotLeft;
						py1 = plotTop;
					}
					// The exit edge, right or bottom, is chosen against the slope from this point
					// to the bottom-right corner.
					slope3 = (plotBottom - y1) / (plotRight - x1);
					if(Float.compare(slope3, slope2) > 0) {
						py2 = solveY(x1, y1, x2, y2, plotRight, py2);
						px2 = plotRight;
					}
					else if(Float.compare(slope3, slope2) < 0) {
						px2 = solveX(x1, y1, x2, y2, px2, plotBottom);
						py2 = plotBottom;
					}
					else {
						px2 = plotRight;
						py2 = plotBottom;
					}
					pageWriter.write_m_(px1, py1);
					pageWriter.write_l_(px2, py2);
					if(flowState == 0) {
						return;
					}

				case 23:
					// Case 23: entry on the bottom or left edge and exit on the top or right edge,
					// chosen by corner slopes in the same way.
					slope1 = (plotBottom - y1) / (plotLeft - x1);
					slope2 = (y1 - y2) / (x1 - x2);
					if(Float.compare(slope1, slope2) > 0) {
						px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
						py1 = plotBottom;
					}
					else if(Float.compare(slope1, slope2) < 0) {
						py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
						px1 = plotLeft;
					}
					else {
						py1 = plotBottom;
						px1 = plotLeft;
					}
					slope3 = (plotTop - y2) / (plotRight - x2);
					if(Float.compare(slope3, slope2) > 0) {
						px2 = solveX(x1, y1, x2, y2, px2, plotTop);
						py2 = plotTop;
					}
					else if(Float.compare(slope3, slope2) < 0) {
						py2 = solveY(x1, y1, x2, y2, plotRight, py2);
						px2 = plotRight;
					}
					else {
						px2 = plotRight;
						py2 = plotTop;
					}
					pageWriter.write_m_(px1, py1);
					pageWriter.write_l_(px2, py2);
					if(flowState == 0) {
						return;
					}

				case 24:
					// Case 24 picks its two crossings the same way against the top-left and
					// bottom-right corners.
					slope1 = (plotTop - y1) / (plotLeft - x1);
					slope2 = (y1 - y2) / (x1 - x2);
					if(Float.compare(slope1, slope2) > 0) {
						py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
						px1 = plotLeft;
					}
					else if(Float.compare(slope1, slope2) < 0) {
						px1 = solveX(x1, y1, x2, y2, px1, plotTop);
						py1 = plotTop;
					}
					else {
						py1 = plotTop;
						px1 = plotLeft;
					}
					slope3 = (plotBottom - y2) / (plotRight - x2);
					if(Float.compare(slope3, slope2) > 0) {
						py2 = solveY(x1, y1, x2, y2, plotRight, py2);
						px2 = plotRight;
					}
					else if(Float.compare(slope3, slope2) < 0) {
						px2 = solveX(x1, y1, x2, y2, px2, plotBottom);
						py2 = plotBottom;
					}
					else {
						px2 = plotRight;
						py2 = plotBottom;
					}
					// Here the path is written from the right or bottom crossing back to the left
					// or top crossing.
					pageWriter.write_m_(px2, py2);
					pageWriter.write_l_(px1, py1);
					if(flowState == 0) {
						return;
					}

				case 25:
					// Case 25: bottom or left crossing against the bottom-left corner, top or
					// right crossing against the top-right corner.
					slope1 = (plotBottom - y2) / (plotLeft - x2);
					slope2 = (y1 - y2) / (x1 - x2);
					if(Float.compare(slope1, slope2) > 0) {
						px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
						py1 = plotBottom;
					}
					else if(Float.compare(slope1, slope2) < 0) {
						py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
						px1 = plotLeft;
					}
					else {
						py1 = plotBottom;
						px1 = plotLeft;
					}
					slope3 = (plotTop - y1) / (plotRight - x1);
					if(Float.compare(slope3, slope2) > 0) {
						px2 = solveX(x1, y1, x2, y2, px2, plotTop);
						py2 = plotTop;
					}
					else if(Float.compare(slope3, slope2) < 0) {
						py2 = solveY(x1, y1, x2, y2, plotRight, py2);
						px2 = plotRight;
					}
					else {
						px2 = plotRight;
						py2 = plotTop;
					}
					pageWriter.write_m_(px1, py1);
					pageWriter.write_l_(px2, py2);
					if(flowState == 0) {
						return;
					}

				case 26:
					// Case 26 with the next point right of the plot: the exit, right or top edge,
					// is chosen by the slope from this point to the top-right corner. The line
					// starts on the bottom edge.
					if(xN1 > maxX) {
						slope1 = (plotTop - y1) / (plotRight - x1);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope1, slope2) < 0) {
							py1 = solveY(x1, y1, x2, y2, plotRight, py1);
							px1 = plotRight;
						}
						else if(Float.compare(slope1, slope2) > 0) {
							px1 = solveX(x1, y1, x2, y2, px1, plotTop);
							py1 = plotTop;
						}
						else {
							px1 = plotRight;
							py1 = plotTop;
						}
						px2 = solveX(x1, y1, x2, y2, px2, plotBottom);
						pageWriter.write_m_(px2, plotBottom);
						pageWriter.write_l_(px1, py1);
						if(flowState == 0) {
							return;
						}
					}
					// Only a next point left of the plot continues; otherwise the segment ends.
					if(!(xN1 < minX)) {
						return;
					}
					slope1 = (plotTop - y1) / (plotLeft - x1);
					slope2 = (y1 - y2) / (x1 - x2);
					if(Float.compare(slope1, slope2) < 0) {
						px1 = solveX(x1, y1, x2, y2, px1, plotTop);
						py1 = plotTop;
					}
					else if(Float.compare(slope1, slope2) > 0) {
						py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
						px1 = plotLeft;
					}
					else {
						py1 = plotTop;
						px1 = plotLeft;
					}
					px2 = solveX(x1, y1, x2, y2, px2, plotBottom);
					pageWriter.write_m_(px2, plotBottom);
					pageWriter.write_l_(px1, py1);
					if(flowState == 0) {
						return;
					}

				case 27:
					// Case 27 with the next point left of the plot: the exit is chosen against the
					// bottom-left corner and the line starts on the top edge.
					if(xN1 < minX) {
						slope1 = (plotBottom - y1) / (plotLeft - x1);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope1, slope2) > 0) {
							px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
							py1 = plotBottom;
						}
						else if(Float.compare(slope1, slope2) < 0) {
							py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
							px1 = plotLeft;
						}
						else {
							py1 = plotBottom;
							px1 = plotLeft;
						}
						px2 = solveX(x1, y1, x2, y2, px2, plotTop);
						pageWriter.write_m_(px2, plotTop);
						pageWriter.write_l_(px1, py1);
						if(flowState == 0) {
							return;
						}
					}
					if(!(xN1 > maxX)) {
						return;
					}
					slope1 = (plotBottom - y1) / (plotRight - x1);
					slope2 = (y1 - y2) / (x1 - x2);
					if(Float.compare(slope1, slope2) > 0) {
						py1 = solveY(x1, y1, x2, y2, plotRight, py1);
						px1 = plotRight;
					}
					else if(Float.compare(slope1, slope2) < 0) {
						px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
						py1 = plotBottom;
					}
					else {
						px1 = plotRight;
						py1 = plotBottom;
					}
					pageWriter.write_m_(solveX(x1, y1, x2, y2, px2, plotTop), plotTop);
					pageWriter.write_l_(px1, py1);
					if(flowState == 0) {
						return;
					}
					py2 = plotTop;

				case 28:
					// Case 28 with the next point above: the left or top crossing is chosen
					// against the top-left corner and the line starts on the right edge.
					if(yN1 > maxY) {
						slope1 = (plotTop - y1) / (plotLeft - x1);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope1, slope2) < 0) {
							px1 = solveX(x1, y1, x2, y2, px1, plotTop);
							py1 = plotTop;
						}
						else if(Float.compare(slope1, slope2) > 0) {
							py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
							px1 = plotLeft;
						}
						else {
							py1 = plotTop;
							px1 = plotLeft;
						}
						py2 = solveY(x1, y1, x2, y2, plotRight, py2);
						pageWriter.write_m_(plotRight, py2);
						pageWriter.write_l_(px1, py1);
						if(flowState == 0) {
							return;
						}
					}
					// Only a next point below the plot continues to the bottom-left version.
					if(!(yN1 < minY)) {
						return;
					}
					slope1 = (plotBottom - y1) / (plotLeft - x1);
					slope2 = (y1 - y2) / (x1 - x2);
					if(Float.compare(slope1, slope2) > 0) {
						px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
						py1 = plotBottom;
					}
					else if(Float.compare(slope1, slope2) < 0) {
						py1 = solveY(x1, y1, x2, y2, plotLeft, py1);
						px1 = plotLeft;
					}
					else {
						py1 = plotBottom;
						px1 = plotLeft;
					}
					py2 = solveY(x1, y1, x2, y2, plotRight, py2);
					pageWriter.write_m_(plotRight, py2);
					pageWriter.write_l_(px1, py1);
					if(flowState == 0) {
						return;
					}

				case 29:
					// Case 29 with the next point below: the right or bottom crossing is chosen
					// against the bottom-right corner and the line starts on the left edge.
					if(yN1 < minY) {
						slope1 = (plotBottom - y1) / (plotRight - x1);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope1, slope2) > 0) {
							py1 = solveY(x1, y1, x2, y2, plotRight, py1);
							px1 = plotRight;
						}
						else if(Float.compare(slope1, slope2) < 0) {
							px1 = solveX(x1, y1, x2, y2, px1, plotBottom);
							py1 = plotBottom;
						}
						else {
							px1 = plotRight;
							py1 = plotBottom;
						}
						py2 = solveY(x1, y1, x2, y2, plotLeft, py2);
						pageWriter.write_m_(plotLeft, py2);
						pageWriter.write_l_(px1, py1);
						if(flowState == 0) {
							return;
						}
					}
					if(yN1 > maxY) {
						slope1 = (plotTop - y1) / (plotRight - x1);
						slope2 = (y1 - y2) / (x1 - x2);
						if(Float.compare(slope1, slope2) < 0) {
							py1 = solveY(x1, y1, x2, y2, plotRight, py1);
							px1 = plotRight;
						}
						else if(Float.compare(slope1, slope2) > 0) {
							px1 = solveX(x1, y1, x2, y2, px1, plotTop);
							py1 = plotTop;
						}
						else {
							px1 = plotRight;
							py1 = plotTop;
						}
						pageWriter.write_m_(plotLeft, solveY(x1, y1, x2, y2, plotLeft, py2));
						pageWriter.write_l_(px1, py1);
					}
					// Case 29 is the last case, so the segment ends here whatever the flowState.
					return;

				default:
					// Reached for caseTest 0, when no clipping case matched.
					return;
				} // switch(caseTest)
			}
		} // if(isTwoDimensional)
	} // writeSegment()

	/**
	 * Sets this as a member of an XYScatterSeries.
	 * @param series
	 */
	void setSeries(XYScatterSeries series)
	{
		// Must run before writePoint or writeSegment, which read the plot area, axes and line
		// style from this series.
		this.series = series;
	}

	/**
	 * Gets the x location of this value.
	 * @return
	 */
	float getPlotX()
	{
		return this.plotX;
	}

	/**
	 * Sets the x location of this value.
	 * @param value
	 */
	void setPlotX(float value)
	{
		this.plotX = value;
	}
	
	/**
	 * Gets the data label for this XYScatterValue.
	 * @return
	 */
	public XYScatterDataLabel getDataLabel()
	{
		// Null unless a label was passed to the constructor or set later.
		return this.dataLabel;
	}

	/**
	 * Gets the x data for this XYScatterValue.
	 * @return
	 */
	public float getScatterXValue()
	{
		return this.scatterXValue;
	}
	
	/**
	 * Gets the y data for this XYScatterValue.
	 * @return
	 */
	public float getScatterYValue()
	{
		return this.scatterYValue;
	}
	
	/**
	 * Sets the data label for this XYScatterValue.
	 * @param value
	 */
	public void setDataLabel(XYScatterDataLabel value)
	{
		this.dataLabel = value;
	}
	
}
