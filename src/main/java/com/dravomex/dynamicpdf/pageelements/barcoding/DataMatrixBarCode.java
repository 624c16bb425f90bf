/*
 * Turns a string or byte array into an ECC200 Data Matrix symbol and paints it as an inline bitmap
 * through a PageWriter. encodeSegment compacts the data into codewords by dispatching to per-mode
 * encoder objects, which share this object's codeword buffer, current mode and segment list. draw
 * then picks a symbol size from the static tables, adds a structured-append header when several
 * segments exist, pads, and computes Reed-Solomon check codewords per interleaved block.
 * layoutMatrix then labels module positions with placeModules and builds the bitmap.
 * getOverFlowDataMatrixBarcode splits oversized input into a chain of symbols, and the size
 * getters run the same encoding to measure.
 */
package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ByteList;
import com.dravomex.dynamicpdf.GeneratorException;
import com.dravomex.dynamicpdf.Tag;
import com.dravomex.dynamicpdf.io.PageWriter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Random;

/**
 * Instances carry mutable encoding state (buffer, current mode, segments, flags) that draw,
 * getSymbolHeight, getSymbolWidth and getOverFlowDataMatrixBarcode each rewrite, so the order of
 * these calls affects what gets drawn.
 */
public class DataMatrixBarCode extends Dim2Barcode
{

	// 
	// <p> DataMatrixBarCode Constructor with required parameters. </p>
	// <p> Default X dimension (pt): 2 </p>
	// <p> Default Compaction mode: Auto </p>
	// <p> Default symbol size: Auto </p>
	// <param name="value">Data Matrix Barcode value </param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// 
	public DataMatrixBarCode(String value, float x, float y)
	{
		// Every constructor first resets all fields to the same defaults: automatic size and
		// compaction, ASCII as the current mode, no function character and no segments.
		super(x, y);
		mInputBytes = null;
		mEncodingMode = DataMatrixEncodingType.AUTO;
		mEncodingType = DataMatrixEncodingType.AUTOASCII;
		mProcessTilde = false;
		mCodewordBuffer = new ByteList();
		// Scratch store for the check codewords of every interleaved block, held here before draw
		// writes them back in interleaved order.
		mCodewords = new short[620];
		mSymbolSize = DataMatrixSymbolSize.AUTO;
		mFunctionCharacter = DataMatrixFunctionCharacter.NONE;
		mSymbolIndex = 0;
		mSizeIndex = 0;
		mRSCodewordCount = 0;
		mDataCodewordCount = 0;
		mInterleaveDivisor = 1;
		mRegionSize = 1;
		// Receives the mapping-matrix rows and columns of the chosen size from blockParams.
		mBlockParams = new int[2];
		mSegmentCount = 0;
		mModeFixed = false;
		mEncoded = false;
		mMeasureOnly = false;
		try
		{
			// The charset name comes from messages[3]; an unsupported charset is rethrown as a
			// GeneratorException whose text is messages[2] followed by the caught exception.
			mInputBytes = value.getBytes(messages[3]);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new GeneratorException((new StringBuffer()).append(messages[2]).append(ex).toString());
		}
		// Each module is drawn as a square this many points wide, so by default a module is 2
		// points.
		super.setXDimension(2.0F);
	}

	// 
	// <p> DataMatrixBarCode Constructor. </p>
	// <p> Default X dimension (pt): 2 </p>
	// <param name="value">Data Matrix Barcode value </param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// <param name="symbolSize">Symbol Size of Data Matrix BarCode</param>
	// 
	public DataMatrixBarCode(String value, float x, float y, DataMatrixSymbolSize symbolSize)
	{
		// Same defaults as the three-argument constructor; the requested size then replaces AUTO.
		super(x, y);
		mInputBytes = null;
		mEncodingMode = DataMatrixEncodingType.AUTO;
		mEncodingType = DataMatrixEncodingType.AUTOASCII;
		mProcessTilde = false;
		mCodewordBuffer = new ByteList();
		mCodewords = new short[620];
		mSymbolSize = DataMatrixSymbolSize.AUTO;
		mFunctionCharacter = DataMatrixFunctionCharacter.NONE;
		mSymbolIndex = 0;
		mSizeIndex = 0;
		mRSCodewordCount = 0;
		mDataCodewordCount = 0;
		mInterleaveDivisor = 1;
		mRegionSize = 1;
		mBlockParams = new int[2];
		mSegmentCount = 0;
		mModeFixed = false;
		mEncoded = false;
		mMeasureOnly = false;
		try
		{
			mInputBytes = value.getBytes(messages[3]);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new GeneratorException((new StringBuffer()).append(messages[2]).append(ex).toString());
		}
		mSymbolSize = symbolSize;
		super.setXDimension(2.0F);
	}

	// 
	// <p> DataMatrixBarCode Constructor. </p>
	// <p> Default X dimension (pt): 2 </p>
	// <param name="value">Data Matrix Barcode value</param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// <param name="symbolSize">Symbol Size of Data Matrix BarCode</param>
	// <param name="encodingMode">Compaction mode type in Data Matrix BarCode</param>
	// 
	public DataMatrixBarCode(String value, float x, float y, DataMatrixSymbolSize symbolSize, DataMatrixEncodingType encodingMode)
	{
		// Same defaults as the three-argument constructor; the size and compaction mode passed in
		// then replace them.
		super(x, y);
		mInputBytes = null;
		mEncodingMode = DataMatrixEncodingType.AUTO;
		mEncodingType = DataMatrixEncodingType.AUTOASCII;
		mProcessTilde = false;
		mCodewordBuffer = new ByteList();
		mCodewords = new short[620];
		mSymbolSize = DataMatrixSymbolSize.AUTO;
		mFunctionCharacter = DataMatrixFunctionCharacter.NONE;
		mSymbolIndex = 0;
		mSizeIndex = 0;
		mRSCodewordCount = 0;
		mDataCodewordCount = 0;
		mInterleaveDivisor = 1;
		mRegionSize = 1;
		mBlockParams = new int[2];
		mSegmentCount = 0;
		mModeFixed = false;
		mEncoded = false;
		mMeasureOnly = false;
		try
		{
			mInputBytes = value.getBytes(messages[3]);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new GeneratorException((new StringBuffer()).append(messages[2]).append(ex).toString());
		}
		mSymbolSize = symbolSize;
		mEncodingMode = encodingMode;
		super.setXDimension(2.0F);
	}

	// 
	// <p> DataMatrixBarCode Constructor. </p>
	// <p> Default X dimension (pt): 2 </p>
	// <param name="value">Data Matrix Barcode value</param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// <param name="symbolSize">Symbol Size of Data Matrix BarCode</param>
	// <param name="encodingMode">Compaction mode type in Data Matrix BarCode</param>
	// <param name="functionCharacter">Function Character in Data Matrix Barcode</param>
	// 
	public DataMatrixBarCode(String value, float x, float y, DataMatrixSymbolSize symbolSize, DataMatrixEncodingType encodingMode, DataMatrixFunctionCharacter functionCharacter)
	{
		// Same defaults as the three-argument constructor; size, compaction mode and function
		// character then replace them.
		super(x, y);
		mInputBytes = null;
		mEncodingMode = DataMatrixEncodingType.AUTO;
		mEncodingType = DataMatrixEncodingType.AUTOASCII;
		mProcessTilde = false;
		mCodewordBuffer = new ByteList();
		mCodewords = new short[620];
		mSymbolSize = DataMatrixSymbolSize.AUTO;
		mFunctionCharacter = DataMatrixFunctionCharacter.NONE;
		mSymbolIndex = 0;
		mSizeIndex = 0;
		mRSCodewordCount = 0;
		mDataCodewordCount = 0;
		mInterleaveDivisor = 1;
		mRegionSize = 1;
		mBlockParams = new int[2];
		mSegmentCount = 0;
		mModeFixed = false;
		mEncoded = false;
		mMeasureOnly = false;
		try
		{
			mInputBytes = value.getBytes(messages[3]);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new GeneratorException((new StringBuffer()).append(messages[2]).append(ex).toString());
		}
		mSymbolSize = symbolSize;
		mEncodingMode = encodingMode;
		mFunctionCharacter = functionCharacter;
		super.setXDimension(2.0F);
	}

	// 
	// <p> DataMatrixBarCode Constructor. </p>
	// <p> Default X dimension (pt): 2 </p>
	// <p> This constructor can be used to generate DataMatrix ECC200 barcode.</p>
	// <param name="value">Data Matrix Barcode value</param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// 
	public DataMatrixBarCode(byte value[], float x, float y)
	{
		// All byte-array constructors funnel into the private seven-argument constructor with an X
		// dimension of 2 points, so no charset conversion happens for them.
		this(value, x, y, DataMatrixSymbolSize.AUTO, DataMatrixEncodingType.AUTO, DataMatrixFunctionCharacter.NONE, 2.0F);
	}

	// 
	// <p> DataMatrixBarCode Constructor. </p>
	// <p> Default X dimension (pt): 2 </p>
	// <param name="value">Data Matrix Barcode value</param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// <param name="symbolSize">Symbol Size of Data Matrix BarCode</param>
	// 
	public DataMatrixBarCode(byte value[], float x, float y, DataMatrixSymbolSize symbolSize)
	{
		this(value, x, y, symbolSize, DataMatrixEncodingType.AUTO, DataMatrixFunctionCharacter.NONE, 2.0F);
	}

	// 
	// <p> DataMatrixBarCode Constructor. </p>
	// <p> Default X dimension (pt): 2 </p>
	// <param name="value">Data Matrix Barcode value</param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// <param name="symbolSize">Symbol Size of Data Matrix BarCode</param>
	// <param name="encodingMode">Compaction mode type in Data Matrix BarCode</param>
	// 
	public DataMatrixBarCode(byte value[], float x, float y, DataMatrixSymbolSize symbolSize, DataMatrixEncodingType encodingMode)
	{
		this(value, x, y, symbolSize, encodingMode, DataMatrixFunctionCharacter.NONE, 2.0F);
	}

	// 
	// <p> DataMatrixBarCode Constructor. </p>
	// <p> Default X dimension (pt): 2 </p>
	// <param name="value">Data Matrix Barcode value</param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// <param name="symbolSize">Symbol Size of Data Matrix BarCode</param>
	// <param name="encodingMode">Compaction mode type in Data Matrix BarCode</param>
	// <param name="functionCharacter">Function Character in Data Matrix Barcode</param>
	// 
	public DataMatrixBarCode(byte value[], float x, float y, DataMatrixSymbolSize symbolSize, DataMatrixEncodingType encodingMode, DataMatrixFunctionCharacter functionCharacter)
	{
		this(value, x, y, symbolSize, encodingMode, functionCharacter, 2.0F);
	}

	// 
	// <p> DataMatrixBarCode Constructor. </p>
	// <param name="value">Data Matrix Barcode value</param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// <param name="symbolSize">Symbol Size of Data Matrix BarCode</param>
	// <param name="encodingMode">Compaction mode type in Data Matrix BarCode</param>
	// <param name="functionCharacter">Function Character in Data Matrix Barcode</param>
	// 
	private DataMatrixBarCode(byte value[], float x, float y, DataMatrixSymbolSize symbolSize, DataMatrixEncodingType encodingMode, DataMatrixFunctionCharacter functionCharacter, float xDim)
	{
		super(x, y);
		mInputBytes = null;
		mEncodingMode = DataMatrixEncodingType.AUTO;
		mEncodingType = DataMatrixEncodingType.AUTOASCII;
		mProcessTilde = false;
		mCodewordBuffer = new ByteList();
		mCodewords = new short[620];
		mSymbolSize = DataMatrixSymbolSize.AUTO;
		mFunctionCharacter = DataMatrixFunctionCharacter.NONE;
		mSymbolIndex = 0;
		mSizeIndex = 0;
		mRSCodewordCount = 0;
		mDataCodewordCount = 0;
		mInterleaveDivisor = 1;
		mRegionSize = 1;
		mBlockParams = new int[2];
		mSegmentCount = 0;
		mModeFixed = false;
		mEncoded = false;
		mMeasureOnly = false;
		// The caller's array is stored by reference, so changing it before draw changes what gets
		// encoded.
		mInputBytes = value;
		mEncodingMode = encodingMode;
		mSymbolSize = symbolSize;
		mFunctionCharacter = functionCharacter;
		super.setXDimension(xDim);
	}

	// 
	// <p> DataMatrixBarCode Constructor. </p>
	// <param name="value">Encoded codewords of this Data Matrix Barcode</param>
	// <param name="x">X coordinate of Data Matrix BarCode, in points </param>
	// <param name="y">Y coordinate of Data Matrix BarCode, in points </param>
	// <param name="symbolIndex">Index of this symbol in structured append mode</param>
	// <param name="segmentCount">Number of segment in Data Matrix Barcode</param>
	// <param name="segments">Segments in Data Matrix Barcode</param>
	// <param name="header">Header for Data Matrix Barcode</param>
	// <param name="symbolSize">Symbol Size of Data Matrix BarCode</param>
	// <param name="xDim">X dimension of Data Matrix BarCode</param>
	// 
	private DataMatrixBarCode(byte value[], float x, float y, int symbolIndex, int segmentCount, ArrayList segments, int header[], DataMatrixSymbolSize symbolSize, float xDim)
	{
		// Builds one follow-on symbol of a structured-append chain: value is that symbol's ready
		// codeword segment, and mEncoded is set so draw skips encoding and uses it directly. The
		// segment list and header array come from the symbol that created it, and mInputBytes
		// stays null.
		super(x, y);
		mInputBytes = null;
		mEncodingMode = DataMatrixEncodingType.AUTO;
		mEncodingType = DataMatrixEncodingType.AUTOASCII;
		mProcessTilde = false;
		mCodewordBuffer = new ByteList();
		mCodewords = new short[620];
		mSymbolSize = DataMatrixSymbolSize.AUTO;
		mFunctionCharacter = DataMatrixFunctionCharacter.NONE;
		mSymbolIndex = 0;
		mSizeIndex = 0;
		mRSCodewordCount = 0;
		mDataCodewordCount = 0;
		mInterleaveDivisor = 1;
		mRegionSize = 1;
		mBlockParams = new int[2];
		mSegmentCount = 0;
		mModeFixed = false;
		mEncoded = false;
		mMeasureOnly = false;
		mEncodedData = value;
		mSymbolIndex = symbolIndex;
		mSegmentCount = segmentCount;
		mSegments = segments;
		mStructuredAppendHeader = header;
		mSymbolSize = symbolSize;
		mEncoded = true;
		super.setXDimension(xDim);
	}

	private static int toUnsigned(byte b)
	{
		// Widens a signed byte to its 0 to 255 value, e.g. (byte)-127 becomes 129, so codewords
		// can be fed to the Reed-Solomon arithmetic as shorts.
		int i = b;
		return i >= 0 ? i : (i += 256);
	}

	// Structured append position byte: symbol position in the high nibble, 17 - total count in the low nibble
	private int packPosition(int position, int symbolCount)
	{
		// Subtraction binds tighter than the shift and the OR is applied last: position 1 of 3
		// gives (0 << 4) | 14 = 14, position 2 of 3 gives 16 | 14 = 30.
		return position - 1 << 4 | 17 - symbolCount;
	}

	private int galoisMultiply(int p, int q, int iLog[], int iALog[], int intSize)
	{
		// Multiplies two field elements by adding their logarithms modulo intSize - 1 and taking
		// the antilog. Either factor zero returns 0, which keeps iLog[0] from being read. With
		// intSize 256, 2 times 2 is iALog[1 + 1] = 4.
		return p != 0 && q != 0 ? iALog[(iLog[p] + iLog[q]) % (intSize - 1)] : 0;
	}

	private void placeCornerPatternA(int num)
	{
		// Used by placeModules when a sweep starts at row mRows, column 0: the eight bits of
		// codeword num go to three cells of the bottom row and five cells at the top of the last
		// column, where the usual shape would fall outside the matrix.
		setModule(mRows - 1, 0, num, 1);
		setModule(mRows - 1, 1, num, 2);
		setModule(mRows - 1, 2, num, 3);
		setModule(0, mColumns - 2, num, 4);
		setModule(0, mColumns - 1, num, 5);
		setModule(1, mColumns - 1, num, 6);
		setModule(2, mColumns - 1, num, 7);
		setModule(3, mColumns - 1, num, 8);
	}

	private void placeRegion(int row, int column, int num)
	{
		// Places codeword num in the standard eight-cell shape ending at (row, column): bits 1 and
		// 2 two rows up, bits 3 to 5 one row up, bits 6 to 8 on row itself. Cells with negative
		// coordinates are wrapped by setModule.
		setModule(row - 2, column - 2, num, 1);
		setModule(row - 2, column - 1, num, 2);
		setModule(row - 1, column - 2, num, 3);
		setModule(row - 1, column - 1, num, 4);
		setModule(row - 1, column, num, 5);
		setModule(row, column - 2, num, 6);
		setModule(row, column - 1, num, 7);
		setModule(row, column, num, 8);
	}

	/**
	 * Labels one cell as num * 10 + bitOfByte, e.g. bit 3 of codeword 12 becomes 123; layoutMatrix
	 * splits it back with / 10 and % 10. Because num starts at 1, labels are at least 11 and never
	 * clash with the 0 (free) and 1 (fixed dark) markers.
	 */
	private void setModule(int row, int column, int num, int bitOfByte)
	{
		// A negative row wraps to the bottom and shifts the column: with mRows 12, row -1 becomes
		// 11 and the column moves by 4 - (16 % 8) = 4.
		if (row < 0)
		{
			row += mRows;
			column += 4 - (mRows + 4) % 8;
		}
		// A negative column wraps likewise to the right edge, shifting the row by 4 - (mColumns +
		// 4) % 8.
		if (column < 0)
		{
			column += mColumns;
			row += 4 - (mColumns + 4) % 8;
		}
		mMatrix[row * mColumns + column] = num * 10 + bitOfByte;
	}

	// Builds the module bitmap (finder and alignment patterns plus data) and draws it.
	// A cleared bit is a dark module.
	private void layoutMatrix(int pheight, int pwidth, PageWriter writer, byte pbits[], int pRegionSize)
	{
		// With BarCode.branchFlag zero, every guarded break below ends its case or labelled block
		// after the first matching branch, so each mapping cell writes exactly one bit.
		int branchFlag = BarCode.branchFlag;
		int bitIndex = 0;
		mColumns = 0;
		mRows = 0;
		// Regions per side: case 1 sets 0 so no alignment lines are drawn, cases 2 and 4 set 2,
		// case 16 keeps this 4, and the default sets 6.
		int regionCount = 4;
		int totalHeight = 0;
		int totalWidth = 0;
		int pRegionWidth = 0;
		int pRegionHeight = 0;
		// Derives the full symbol size and each data region's size from the mapping size. Region
		// size 1 adds 2 finder modules each way; 2 adds 2 rows and 4 columns for two side-by-side
		// regions; 4 adds 4 each way and halves; 16 adds 8 and quarters; anything else adds 12 and
		// splits by 6. For example, region size 4 with a mapping height of 28 gives 32 in total
		// and regions 14 high.
		switch (pRegionSize)
		{
			case 1: // '\001'
				totalHeight = pheight + 2;
				totalWidth = pwidth + 2;
				if (branchFlag == 0)
				{
					pRegionHeight = pheight;
					pRegionWidth = pwidth;
					regionCount = 0;
					break;
				}

			case 2: // '\002'
				totalHeight = pheight + 2;
				totalWidth = pwidth + 4;
				pRegionWidth = pwidth / 2;
				if (branchFlag == 0)
				{
					pRegionHeight = pheight;
					regionCount = 2;
					break;
				}

			case 4: // '\004'
				totalHeight = pheight + 4;
				totalWidth = pwidth + 4;
				pRegionHeight = pheight / 2;
				pRegionWidth = pwidth / 2;
				if (branchFlag == 0)
				{
					regionCount = 2;
					break;
				}

			case 16: // '\020'
				totalHeight = pheight + 8;
				totalWidth = pwidth + 8;
				pRegionHeight = pheight / 4;
				pRegionWidth = pwidth / 4;
				if (branchFlag == 0)
					break;

			default:
				totalHeight = pheight + 12;
				totalWidth = pwidth + 12;
				pRegionHeight = pheight / 6;
				pRegionWidth = pwidth / 6;
				regionCount = 6;
				break;
		}
		// One bit per module in row-major order; bitIndex is the write cursor shared by all loops
		// below, so the writes must follow the symbol top to bottom, left to right.
		BitSet matrix = new BitSet(totalWidth * totalHeight);
		// Bits start set, which reads as light, before the loops clear the dark ones.
		matrix.set(0, matrix.size() - 1, true);
		mRows = pheight;
		mColumns = pwidth;
		// top edge: alternating timing pattern
		for (int column = 1; column <= totalWidth; column++)
		{
			// Odd columns, beginning with the corner at column 1, are dark; even ones are light.
			if (column % 2 != 0)
			{
				matrix.set(bitIndex, false);
				bitIndex++;
				if (branchFlag != 0)
				{
					matrix.set(bitIndex, true);
					bitIndex++;
				}
			} else
			{
				matrix.set(bitIndex, true);
				bitIndex++;
			}
		}
		// Placement needs an even mapping size of at least 6 in each direction; otherwise the
		// method returns before anything is drawn.
		if (mRows < 6 || (mRows & 1) != 0 || mColumns < 6 || (mColumns & 1) != 0)
			return;
		// mMatrix is rebuilt on each call at the mapping size, and placeModules fills it with
		// codeword/bit labels before the rows are emitted.
		mMatrix = new int[mRows * mColumns];
		placeModules();
		// Counts the horizontal region boundaries already emitted, starting at 1 so the first
		// boundary falls after row pRegionHeight - 1.
		int horizontalRegion = 1;
		for (int row = 0; row < mRows; row++)
		{
			// left edge: solid finder line
			matrix.set(bitIndex, false);
			bitIndex++;
			// Per-row counter of the vertical alignment columns inserted so far.
			int verticalRegion = 1;
			for (int column = 0; column < mColumns; column++)
			{
				int module = mMatrix[mColumns * row + column];
				moduleBit:
				{
					// Label 0 is an unplaced cell and becomes light; label 1 is a corner cell that
					// placeModules fixed as dark.
					if (module == 0)
					{
						matrix.set(bitIndex, true);
						bitIndex++;
						if (branchFlag == 0)
							break moduleBit;
					}
					if (module == 1)
					{
						matrix.set(bitIndex, false);
						bitIndex++;
						if (branchFlag == 0)
							break moduleBit;
					}
					// Codeword numbers start at 1, hence pbits[codeword - 1]. Math.pow(2, 9 - bit)
					// / 2 equals 2^(8 - bit), so bit 1 tests the high bit 128 and bit 8 tests 1;
					// e.g. label 123 tests pbits[11] & 32. A set codeword bit clears the module
					// bit, making it dark.
					int codeword = module / 10;
					if (((int) Math.pow(2.0, 8 - module % 10 + 1) / 2 & pbits[codeword - 1]) != 0)
					{
						matrix.set(bitIndex, false);
						bitIndex++;
						if (branchFlag != 0)
						{
							matrix.set(bitIndex, true);
							bitIndex++;
						}
					} else
					{
						matrix.set(bitIndex, true);
						bitIndex++;
					}
				}
				alignment:
				{
					// Square symbols insert an alignment pair after the last column of every
					// region but the rightmost. The first cell alternates, dark on row 0; the
					// second is solid dark. With pRegionWidth 14 and regionCount 2 this happens
					// once, after column 13.
					if (totalWidth == totalHeight)
					{
						if (verticalRegion >= regionCount || column != pRegionWidth * verticalRegion - 1)
							break alignment;
						if ((row + 1) % 2 == 0)
						{
							matrix.set(bitIndex, true);
							bitIndex++;
							if (branchFlag != 0)
							{
								matrix.set(bitIndex, false);
								bitIndex++;
							}
						} else
						{
							matrix.set(bitIndex, false);
							bitIndex++;
						}
						matrix.set(bitIndex, false);
						bitIndex++;
						verticalRegion++;
						if (branchFlag == 0)
							break alignment;
					}
					// Rectangular symbols with more than one region insert the same pair once,
					// after the first region's last column.
					if (regionCount > 1 && column == pRegionWidth - 1)
					{
						if ((row + 1) % 2 == 0)
						{
							matrix.set(bitIndex, true);
							bitIndex++;
							if (branchFlag != 0)
							{
								matrix.set(bitIndex, false);
								bitIndex++;
							}
						} else
						{
							matrix.set(bitIndex, false);
							bitIndex++;
						}
						matrix.set(bitIndex, false);
						bitIndex++;
					}
				}
			}
			// right edge: alternating timing pattern
			if ((row + 1) % 2 == 0)
			{
				matrix.set(bitIndex, true);
				bitIndex++;
				if (branchFlag != 0)
				{
					matrix.set(bitIndex, false);
					bitIndex++;
				}
			} else
			{
				matrix.set(bitIndex, false);
				bitIndex++;
			}
			// In square symbols, after the last row of each region but the bottom one, emits a
			// solid dark row and then an alternating row, each totalWidth long, so bitIndex stays
			// aligned to whole rows.
			if (totalHeight == totalWidth && horizontalRegion < regionCount && row == pRegionHeight * horizontalRegion - 1)
			{
				for (int column = 1; column <= totalWidth; column++)
				{
					matrix.set(bitIndex, false);
					bitIndex++;
				}
				for (int column = 1; column <= totalWidth; column++)
				{
					if (column % 2 != 0)
					{
						matrix.set(bitIndex, false);
						bitIndex++;
						if (branchFlag != 0)
						{
							matrix.set(bitIndex, true);
							bitIndex++;
						}
					} else
					{
						matrix.set(bitIndex, true);
						bitIndex++;
					}
				}
				horizontalRegion++;
			}
		}
		// bottom edge: solid finder line
		for (int column = 1; column <= totalWidth; column++)
		{
			matrix.set(bitIndex, false);
			bitIndex++;
		}
		// packBits uses bitIndex to know how many rows were written; drawBitmap then scales the
		// bitmap by the X dimension.
		drawBitmap(packBits(matrix, bitIndex, totalHeight, totalWidth), pRegionSize, totalHeight, totalWidth, writer);
	}

	// Packs the module bits row by row into bytes, padding each row's last byte with set bits
	private byte[] packBits(BitSet matrix, int bitCount, int rowCount, int columnCount)
	{
		// Each row is read as columnCount consecutive bits, most significant bit first, and takes
		// ceil(columnCount / 8) bytes. For columnCount 10, a row is one full byte plus a byte
		// holding 2 module bits and 6 set padding bits.
		int branchFlag = BarCode.branchFlag;
		ByteList packed = new ByteList();
		int position = 0;
		int bitIndex = 0;
		while (position < bitCount)
		{
			// remaining counts the row's bits not yet packed; whole bytes are packed first.
			int remaining = columnCount;
			while (remaining >= 8)
			{
				int value = 0;
				for (int bit = 0; bit < 8; bit++)
				{
					if (matrix.get(bitIndex))
						value |= 1 << 7 - bit;
					bitIndex++;
				}
				packed.add((byte) value);
				remaining -= 8;
			}
			if (remaining != 0)
			{
				int value = 0;
				for (int bit = 0; bit < 8; bit++)
				{
					if (bit < remaining)
					{
						if (matrix.get(bitIndex))
							value |= (byte) (1 << 7 - bit);
						bitIndex++;
						if (branchFlag != 0)
							value |= 1 << 7 - bit;
					} else
					{
						value |= 1 << 7 - bit;
					}
				}
				packed.add((byte) value);
			}
			// Advances by one row's width; the loop ends once bitCount bits have been consumed in
			// whole rows.
			position = position + (columnCount - 1) + 1;
		}
		return packed.toArray();
	}

	// Returns to ASCII encodation from the given mode
	private void appendLatch(DataMatrixEncodingType to)
	{
		// Mode values 1, 2, 4 and 9 return to ASCII without writing a codeword. Values 5, 6 and 7
		// write (byte)-2, unsigned 254, and value 8 writes 124. Any other value leaves both buffer
		// and mode untouched.
		int branchFlag = BarCode.branchFlag;
		switch (to.getValue())
		{
			case 1: // '\001'
			case 2: // '\002'
			case 4: // '\004'
			case 9: // '\t'
				setEncodingType(DataMatrixEncodingType.AUTOASCII);
				if (branchFlag == 0)
					return;
				break;

			case 5: // '\005'
			case 6: // '\006'
			case 7: // '\007'
				mCodewordBuffer.add((byte) -2);
				setEncodingType(DataMatrixEncodingType.AUTOASCII);
				return;

			case 8: // '\b'
				break;

			default:
				return;
		}
		mCodewordBuffer.add((byte) 124);
		setEncodingType(DataMatrixEncodingType.AUTOASCII);
		if (branchFlag == 0)
			return;
		mCodewordBuffer.add((byte) -2);
		setEncodingType(DataMatrixEncodingType.AUTOASCII);
	}

	private void encodeAscii(byte data[])
	{
		// If another mode is active, its unlatch codeword is written first, so the ASCII codewords
		// that follow are read in ASCII.
		if (getEncodingType() != DataMatrixEncodingType.AUTOASCII)
		{
			appendLatch(getEncodingType());
			setEncodingType(DataMatrixEncodingType.AUTOASCII);
		}
		// Each encoder helper follows this pattern. It gets the data capacity and state flags,
		// takes the current segment list and count, and returns the grown buffer. Its segments,
		// count and final mode are copied back so later calls continue from them.
		AsciiEncoder asciiEncoder = new AsciiEncoder(mDataCodewordCount, mEncoded, mModeFixed, mMeasureOnly);
		asciiEncoder.setSegments(mSegments);
		asciiEncoder.setSegmentCount(mSegmentCount);
		mCodewordBuffer = asciiEncoder.encode(data, getProcessTilde(), mCodewordBuffer);
		mSegments = asciiEncoder.getSegments();
		mSegmentCount = asciiEncoder.getSegmentCount();
		setEncodingType(asciiEncoder.getEncodingType());
	}

	private void drawBitmap(byte bits[], int regionSize, int rowCount, int columnCount, PageWriter writer)
	{
		// A nonzero angle rotates the drawing space about (x, y), and resetDimensions undoes it
		// after the image.
		if (getAngle() != 0.0F)
			writer.setDimensionsSimpleRotate(getX(), getY(), getAngle());
		writer.setFillColor(getColor());
		float x = getX();
		float y = getY();
		float height = rowCount;
		// The image is columnCount by rowCount pixels, scaled so each pixel is one X dimension
		// square; the y argument is offset by the symbol height.
		writer.writeInlineImage(x, getXDimension() * height + y, getXDimension() * columnCount, height * getXDimension(), columnCount, rowCount, bits);
		if (getAngle() != 0.0F)
			writer.resetDimensions();
	}

	private void encodeSegment(byte data[], DataMatrixEncodingType encodingMode)
	{
		int branchFlag = BarCode.branchFlag;
		// Routes by mode value: 0 to the chunked automatic path encodeAsciiRun, 1 to 3 to plain
		// ASCII, 4 to extended, 9 to Base 256 with auto-latch, 8 to EDIFACT, 5 to C40, 6 to Text
		// and 7 to ANSI X12. Any other value writes nothing. With branchFlag zero each case stops
		// after its own call.
		switch (encodingMode.getValue())
		{
			case 0: // '\0'
				encodeAsciiRun(data);
				if (branchFlag == 0)
					break;

			case 1: // '\001'
			case 2: // '\002'
			case 3: // '\003'
				encodeAscii(data);
				if (branchFlag == 0)
					break;

			case 4: // '\004'
				encodeExtended(data);
				if (branchFlag == 0)
					break;

			case 9: // '\t'
				encodeBase256(data, true, false);
				if (branchFlag == 0)
					break;

			case 8: // '\b'
				encodeEdifact(data);
				if (branchFlag == 0)
					break;

			case 5: // '\005'
				encodeC40(data);
				if (branchFlag == 0)
					break;

			case 6: // '\006'
				encodeText(data);
				if (branchFlag == 0)
					break;

			case 7: // '\007'
				encodeAnsiX12(data);
				break;
		}
	}

	private void encodeBase256(byte data[], boolean autoLatch, boolean autoUnlatch)
	{
		// Unlike the ASCII path, this does not unlatch first. The current mode and function
		// character are handed to the encoder, and autoLatch and autoUnlatch pass through as given
		// (encodeSegment passes true and false).
		Base256Encoder base256Encoder = new Base256Encoder(mDataCodewordCount, mEncoded, mModeFixed, getEncodingType(), mMeasureOnly);
		base256Encoder.setSegments(mSegments);
		base256Encoder.setSegmentCount(mSegmentCount);
		mCodewordBuffer = base256Encoder.encode(data, autoLatch, autoUnlatch, getProcessTilde(), mCodewordBuffer, getFunctionCharacter());
		mSegments = base256Encoder.getSegments();
		mSegmentCount = base256Encoder.getSegmentCount();
		setEncodingType(base256Encoder.getEncodingType());
	}

	// Reed-Solomon error correction over GF(fieldSize); appends rsCodewordCount check codewords after the data
	private short[] reedSolomon(short dataCodewords[], int dataCodewordCount, int rsCodewordCount, int fieldSize, int primitivePolynomial)
	{
		int branchFlag = BarCode.branchFlag;
		// Builds antilog and log tables: each power of 2 is doubled and, when it reaches
		// fieldSize, reduced by XOR with primitivePolynomial. With 256 and 301 (binary 100101101),
		// iALog[8] = 256 ^ 301 = 45. iLog[0] is never used because galoisMultiply returns early on
		// zero.
		int iLog[] = new int[fieldSize];
		int iALog[] = new int[fieldSize];
		iLog[0] = 1 - fieldSize;
		iALog[0] = 1;
		for (int k1 = 1; k1 < fieldSize; k1++)
		{
			iALog[k1] = iALog[k1 - 1] * 2;
			if (iALog[k1] >= fieldSize)
				iALog[k1] ^= primitivePolynomial;
			iLog[iALog[k1]] = k1;
		}
		// Generator polynomial coefficients, built as the product of (x + 2^k) for k = 1 to
		// rsCodewordCount; in this field, addition and subtraction are both XOR.
		int iPolyDeg[] = new int[rsCodewordCount + 1];
		for (int k1 = 1; k1 <= rsCodewordCount; k1++)
			iPolyDeg[k1] = 0;
		iPolyDeg[0] = 1;
		// Each step multiplies the running product by the next factor: coefficients shift up one
		// place, and the old ones, times 2^k, are XORed in from below.
		for (int k1 = 1; k1 <= rsCodewordCount; k1++)
		{
			iPolyDeg[k1] = iPolyDeg[k1 - 1];
			int i2 = k1 - 1;
			boolean skipCheck = branchFlag != 0;
			while (skipCheck || i2 >= 1)
			{
				skipCheck = false;
				iPolyDeg[i2] = iPolyDeg[i2 - 1] ^ galoisMultiply(iPolyDeg[i2], iALog[k1], iLog, iALog, fieldSize);
				i2--;
			}
			iPolyDeg[0] = galoisMultiply(iPolyDeg[0], iALog[k1], iLog, iALog, fieldSize);
		}
		// Clears the check-codeword area, which doubles as the shift register for the division
		// below.
		for (int k1 = dataCodewordCount; k1 < dataCodewordCount + rsCodewordCount; k1++)
			dataCodewords[k1] = 0;
		// Divides the data by the generator polynomial. Each data codeword XORed with the leading
		// register value gives the feedback, and every register shifts down one place while
		// absorbing feedback times a generator coefficient. The last shift reads index
		// dataCodewordCount + rsCodewordCount, one past the check area, so callers allocate one
		// spare element.
		for (int k1 = 0; k1 < dataCodewordCount; k1++)
		{
			int feedback = dataCodewords[dataCodewordCount] ^ dataCodewords[k1];
			for (int j2 = 0; j2 < rsCodewordCount; j2++)
				dataCodewords[dataCodewordCount + j2] = (short) (dataCodewords[dataCodewordCount + j2 + 1] ^ galoisMultiply(feedback, iPolyDeg[rsCodewordCount - j2 - 1], iLog, iALog, fieldSize));
		}
		// The same array comes back with check codewords from dataCodewordCount onward; data
		// positions are not written.
		return dataCodewords;
	}

	private void placeCornerPatternB(int num)
	{
		// Used when a sweep starts at row mRows - 2, column 0 and the column count is not a
		// multiple of 4. Bits 1 to 3 fill the bottom of the first column, bits 4 to 7 the right
		// end of the top row, and bit 8 the cell beneath.
		setModule(mRows - 3, 0, num, 1);
		setModule(mRows - 2, 0, num, 2);
		setModule(mRows - 1, 0, num, 3);
		setModule(0, mColumns - 4, num, 4);
		setModule(0, mColumns - 3, num, 5);
		setModule(0, mColumns - 2, num, 6);
		setModule(0, mColumns - 1, num, 7);
		setModule(1, mColumns - 1, num, 8);
	}

	// Appends the latch codeword switching from ASCII to the given mode
	private void appendLatchSwitch(DataMatrixEncodingType to)
	{
		// Writes the latch codeword for the target mode and records that mode as current: Base 256
		// (byte)-25 = 231, C40 -26 = 230, Text -17 = 239, EDIFACT -16 = 240, ANSI X12 -18 = 238.
		// Value 1 switches to ASCII with no codeword, and other values do nothing.
		int branchFlag = BarCode.branchFlag;
		switch (to.getValue())
		{
			case 9: // '\t'
				mCodewordBuffer.add((byte) -25);
				setEncodingType(DataMatrixEncodingType.BASE256);
				if (branchFlag == 0)
					break;

			case 5: // '\005'
				mCodewordBuffer.add((byte) -26);
				setEncodingType(DataMatrixEncodingType.C40);
				if (branchFlag == 0)
					break;

			case 6: // '\006'
				mCodewordBuffer.add((byte) -17);
				setEncodingType(DataMatrixEncodingType.TEXT);
				if (branchFlag == 0)
					break;

			case 8: // '\b'
				mCodewordBuffer.add((byte) -16);
				setEncodingType(DataMatrixEncodingType.EDIFACT);
				if (branchFlag == 0)
					break;

			case 7: // '\007'
				mCodewordBuffer.add((byte) -18);
				setEncodingType(DataMatrixEncodingType.ANSIX12);
				if (branchFlag == 0)
					break;

			case 1: // '\001'
				setEncodingType(DataMatrixEncodingType.AUTOASCII);
				break;

			default:
				break;
		}
	}

	private void encodeExtended(byte data[])
	{
		// Extended data is written from ASCII, so any other active mode is unlatched first, as in
		// encodeAscii.
		if (getEncodingType() != DataMatrixEncodingType.AUTOASCII)
		{
			appendLatch(getEncodingType());
			setEncodingType(DataMatrixEncodingType.AUTOASCII);
		}
		ExtendedEncoder extEnc = new ExtendedEncoder(mDataCodewordCount, mEncoded, mModeFixed, mMeasureOnly);
		extEnc.setSegments(mSegments);
		extEnc.setSegmentCount(mSegmentCount);
		mCodewordBuffer = extEnc.encode(data, getProcessTilde(), mCodewordBuffer);
		mSegments = extEnc.getSegments();
		mSegmentCount = extEnc.getSegmentCount();
		setEncodingType(extEnc.getEncodingType());
	}

	private void placeCornerPatternC(int num)
	{
		// Used at row mRows - 2, column 0 when mColumns % 8 is 4, e.g. 12 columns. Bits 1 to 3
		// fill the bottom of the first column, bits 4 and 5 the end of the top row, and bits 6 to
		// 8 the last column down to row 3.
		setModule(mRows - 3, 0, num, 1);
		setModule(mRows - 2, 0, num, 2);
		setModule(mRows - 1, 0, num, 3);
		setModule(0, mColumns - 2, num, 4);
		setModule(0, mColumns - 1, num, 5);
		setModule(1, mColumns - 1, num, 6);
		setModule(2, mColumns - 1, num, 7);
		setModule(3, mColumns - 1, num, 8);
	}

	private void encodeC40(byte data[])
	{
		// Does not unlatch; the encoder receives the current mode instead, and the mode it
		// finishes in becomes current.
		C40Encoder c40encoder = new C40Encoder(mDataCodewordCount, mEncoded, mModeFixed, getEncodingType(), mMeasureOnly);
		c40encoder.setSegments(mSegments);
		c40encoder.setSegmentCount(mSegmentCount);
		mCodewordBuffer = c40encoder.encode(data, getProcessTilde(), mCodewordBuffer);
		mSegments = c40encoder.getSegments();
		mSegmentCount = c40encoder.getSegmentCount();
		setEncodingType(c40encoder.getEncodingType());
	}

	private void placeCornerPatternD(int num)
	{
		// Used at row mRows + 4, column 2 when mColumns is a multiple of 8. Bit 1 goes to the
		// bottom-left corner, bit 2 to the bottom-right corner, and bits 3 to 8 to a 2 by 3 block
		// at the top-right corner.
		setModule(mRows - 1, 0, num, 1);
		setModule(mRows - 1, mColumns - 1, num, 2);
		setModule(0, mColumns - 3, num, 3);
		setModule(0, mColumns - 2, num, 4);
		setModule(0, mColumns - 1, num, 5);
		setModule(1, mColumns - 3, num, 6);
		setModule(1, mColumns - 2, num, 7);
		setModule(1, mColumns - 1, num, 8);
	}

	private void encodeText(byte data[])
	{
		// Same hand-off as encodeC40, using the Text encoder.
		TextEncoder textencoder = new TextEncoder(mDataCodewordCount, mEncoded, mModeFixed, getEncodingType(), mMeasureOnly);
		textencoder.setSegments(mSegments);
		textencoder.setSegmentCount(mSegmentCount);
		mCodewordBuffer = textencoder.encode(data, getProcessTilde(), mCodewordBuffer);
		mSegments = textencoder.getSegments();
		mSegmentCount = textencoder.getSegmentCount();
		setEncodingType(textencoder.getEncodingType());
	}

	// Returns the 1-based index of the first symbol size whose data capacity holds the given length
	private int lookupSymbolIndex(int length)
	{
		int branchFlag = BarCode.branchFlag;
		int i = 0;
		// A zero length returns 1 at once. Otherwise the loop advances while the row's data
		// capacity capacityTable[i][0] is below length, also stopping when i reaches length. If
		// row 0 held 3 codewords and row 1 held 5, length 4 would return 2. The 1-based result is
		// what callers subtract 1 from and compare with DataMatrixSymbolSize.getValue().
		if (branchFlag == 0 && i >= length)
			return i + 1;
		while (length > capacityTable[i][0] && ++i < length)
		{
		}
		return i + 1;
	}

	private void appendFunctionCharacter()
	{
		int branchFlag = BarCode.branchFlag;
		// Maps the function character value to one codeword: 0 gives (byte)-20 = 236, 1 gives -19
		// = 237, 3 gives -24 = 232, 2 gives -22 = 234, and other values write nothing. Callers run
		// this before encoding the data, so the codeword leads the stream.
		switch (mFunctionCharacter.getValue())
		{
			case 0: // '\0'
				mCodewordBuffer.add((byte) -20);
				if (branchFlag == 0)
					break;

			case 1: // '\001'
				mCodewordBuffer.add((byte) -19);
				if (branchFlag == 0)
					break;

			case 3: // '\003'
				mCodewordBuffer.add((byte) -24);
				if (branchFlag == 0)
					break;

			case 2: // '\002'
				mCodewordBuffer.add((byte) -22);
				break;
		}
	}

	private void encodeEdifact(byte data[])
	{
		// Same hand-off as encodeC40, using the EDIFACT encoder.
		EdifactEncoder edifactencoder = new EdifactEncoder(mDataCodewordCount, mEncoded, mModeFixed, getEncodingType(), mMeasureOnly);
		edifactencoder.setSegments(mSegments);
		edifactencoder.setSegmentCount(mSegmentCount);
		mCodewordBuffer = edifactencoder.encode(data, getProcessTilde(), mCodewordBuffer);
		mSegments = edifactencoder.getSegments();
		mSegmentCount = edifactencoder.getSegmentCount();
		setEncodingType(edifactencoder.getEncodingType());
	}

	// Fills mMatrix with codeword/bit positions following the ECC200 placement algorithm
	private void placeModules()
	{
		// Every label is cleared to 0 so the sweep below can tell free cells from placed ones.
		int iRow = 0;
		int iCol = 0;
		int iNum = 1;
		while (iRow < mRows)
		{
			for (int j = 0; j < mColumns; j++)
				mMatrix[iRow * mColumns + j] = 0;

			iRow++;
		}
		// The sweep starts at row 4, column 0 and numbers codewords from 1 in placement order,
		// which is the order their bytes appear in the codeword array.
		iRow = 4;
		iCol = 0;
		do
		{
			// At the start of each up-right sweep, specific positions get a corner shape instead
			// of the normal one: A at row mRows, B or C at row mRows - 2 depending on mColumns,
			// and D at row mRows + 4, column 2.
			if (iRow == mRows && iCol == 0)
			{
				placeCornerPatternA(iNum);
				iNum++;
			}
			if (iRow == mRows - 2 && iCol == 0 && mColumns % 4 != 0)
			{
				placeCornerPatternB(iNum);
				iNum++;
			}
			if (iRow == mRows - 2 && iCol == 0 && mColumns % 8 == 4)
			{
				placeCornerPatternC(iNum);
				iNum++;
			}
			if (iRow == mRows + 4 && iCol == 2 && mColumns % 8 == 0)
			{
				placeCornerPatternD(iNum);
				iNum++;
			}
			// Up-right diagonal: places a codeword at each free in-range cell, stepping 2 up and 2
			// right until leaving the top or right edge.
			do
			{
				if (iRow < mRows && iCol >= 0 && mMatrix[iRow * mColumns + iCol] == 0)
				{
					placeRegion(iRow, iCol, iNum);
					iNum++;
				}
				iRow -= 2;
				iCol += 2;
			} while (iRow >= 0 && iCol < mColumns);
			// Moves to the start of the down-left sweep, one row down and three columns right.
			iRow++;
			iCol += 3;
			// Down-left diagonal, stepping 2 down and 2 left while inside the bottom and left
			// edges.
			do
			{
				if (iRow >= 0 && iCol < mColumns)
					if (mMatrix[iRow * mColumns + iCol] == 0)
					{
						placeRegion(iRow, iCol, iNum);
						iNum++;
					}
				iRow += 2;
				iCol -= 2;
			} while (iRow < mRows && iCol >= 0);
			// Next up-right start is three rows down and one column right; the loop continues
			// until both row and column run past the matrix.
			iRow += 3;
			iCol++;
			if (iRow < mRows || iCol < mColumns)
				continue;
			// If the bottom-right cell is still free, it and the cell at (mRows - 2, mColumns - 2)
			// get label 1, which layoutMatrix draws dark.
			if (mMatrix[mRows * mColumns - 1] != 0)
				break;
			mMatrix[(mRows * mColumns - mColumns) - 2] = 1;
			mMatrix[mRows * mColumns - 1] = 1;
			break;
		} while (true);
	}

	private void encodeAnsiX12(byte data[])
	{
		// Same hand-off as encodeC40, using the ANSI X12 encoder.
		AnsiX12Encoder ansix12encoder = new AnsiX12Encoder(mDataCodewordCount, mEncoded, mModeFixed, getEncodingType(), mMeasureOnly);
		ansix12encoder.setSegments(mSegments);
		ansix12encoder.setSegmentCount(mSegmentCount);
		mCodewordBuffer = ansix12encoder.encode(data, getProcessTilde(), mCodewordBuffer);
		mSegments = ansix12encoder.getSegments();
		mSegmentCount = ansix12encoder.getSegmentCount();
		setEncodingType(ansix12encoder.getEncodingType());
	}

	private void initSymbolParameters()
	{
		int branchFlag = BarCode.branchFlag;
		// A fixed size loads its own table row. AUTO loads row 24, which setSymbolSize maps to
		// R144xC144, with interleave 10 and region size 36, so encoding runs against that row's
		// data capacity. Tables are indexed by the 1-based size value minus 1.
		sizeSelection:
		{
			if (getSymbolSize() != DataMatrixSymbolSize.AUTO)
			{
				mSizeIndex = getSymbolSize().getValue();
				mInterleaveDivisor = interleaveCounts[mSizeIndex - 1];
				mRegionSize = regionSizes[mSizeIndex - 1];
				mRSCodewordCount = capacityTable[mSizeIndex - 1][1];
				mDataCodewordCount = capacityTable[mSizeIndex - 1][0];
				mBlockParams[0] = blockParams[mSizeIndex - 1][0];
				mBlockParams[1] = blockParams[mSizeIndex - 1][1];
				if (branchFlag == 0)
					break sizeSelection;
			}
			mSizeIndex = 24;
			mInterleaveDivisor = interleaveCounts[mSizeIndex - 1];
			mRegionSize = regionSizes[mSizeIndex - 1];
			mRSCodewordCount = capacityTable[mSizeIndex - 1][1];
			mDataCodewordCount = capacityTable[mSizeIndex - 1][0];
			mBlockParams[0] = blockParams[mSizeIndex - 1][0];
			mBlockParams[1] = blockParams[mSizeIndex - 1][1];
		}
		// A fixed compaction mode counts as one segment up front and marks the mode as fixed,
		// which encodeAsciiRun checks before adding segments.
		if (getEncodingMode() != DataMatrixEncodingType.AUTO)
		{
			mSegmentCount++;
			mModeFixed = true;
		}
		// Header byte 0 is 233, and bytes 2 and 3 each get a random value from 0 to 253. Byte 1,
		// the position, is filled in by getOverFlowDataMatrixBarcode, and each symbol created in a
		// chain copies bytes 2 and 3 from its creator's header.
		mStructuredAppendHeader[0] = 233;
		Random random = new Random();
		int seqNo = random.nextInt(254);
		mStructuredAppendHeader[2] = seqNo;
		int maxSeqNo = random.nextInt(254);
		mStructuredAppendHeader[3] = maxSeqNo;
		mEncoded = true;

	}

	private void setSymbolSize(int symbolSize)
	{
		int branchFlag = BarCode.branchFlag;
		// Maps the numeric size index to its enum: 1 to 24 are the square sizes from R10xC10 up to
		// R144xC144, and 25 to 30 are the rectangular sizes from R8xC18 to R16xC48. With
		// branchFlag zero each case ends after its assignment; unmatched values leave the size
		// unchanged.
		switch (symbolSize)
		{
			case 0: // '\0'
				mSymbolSize = DataMatrixSymbolSize.AUTO;
				if (branchFlag == 0)
					break;

			case 21: // '\025'
				mSymbolSize = DataMatrixSymbolSize.R104xC104;
				if (branchFlag == 0)
					break;

			case 1: // '\001'
				mSymbolSize = DataMatrixSymbolSize.R10xC10;
				if (branchFlag == 0)
					break;

			case 22: // '\026'
				mSymbolSize = DataMatrixSymbolSize.R120xC120;
				if (branchFlag == 0)
					break;

			case 2: // '\002'
				mSymbolSize = DataMatrixSymbolSize.R12xC12;
				if (branchFlag == 0)
					break;

			case 27: // '\033'
				mSymbolSize = DataMatrixSymbolSize.R12xC26;
				if (branchFlag == 0)
					break;

			case 28: // '\034'
				mSymbolSize = DataMatrixSymbolSize.R12xC36;
				if (branchFlag == 0)
					break;

			case 23: // '\027'
				mSymbolSize = DataMatrixSymbolSize.R132xC132;
				if (branchFlag == 0)
					break;

			case 24: // '\030'
				mSymbolSize = DataMatrixSymbolSize.R144xC144;
				if (branchFlag == 0)
					break;

			case 3: // '\003'
				mSymbolSize = DataMatrixSymbolSize.R14xC14;
				if (branchFlag == 0)
					break;

			case 4: // '\004'
				mSymbolSize = DataMatrixSymbolSize.R16xC16;
				if (branchFlag == 0)
					break;

			case 29: // '\035'
				mSymbolSize = DataMatrixSymbolSize.R16xC36;
				if (branchFlag == 0)
					break;

			case 30: // '\036'
				mSymbolSize = DataMatrixSymbolSize.R16xC48;
				if (branchFlag == 0)
					break;

			case 5: // '\005'
				mSymbolSize = DataMatrixSymbolSize.R18xC18;
				if (branchFlag == 0)
					break;

			case 6: // '\006'
				mSymbolSize = DataMatrixSymbolSize.R20xC20;
				if (branchFlag == 0)
					break;

			case 7: // '\007'
				mSymbolSize = DataMatrixSymbolSize.R22xC22;
				if (branchFlag == 0)
					break;

			case 8: // '\b'
				mSymbolSize = DataMatrixSymbolSize.R24xC24;
				if (branchFlag == 0)
					break;

			case 9: // '\t'
				mSymbolSize = DataMatrixSymbolSize.R26xC26;
				if (branchFlag == 0)
					break;

			case 10: // '\n'
				mSymbolSize = DataMatrixSymbolSize.R32xC32;
				if (branchFlag == 0)
					break;

			case 11: // '\013'
				mSymbolSize = DataMatrixSymbolSize.R36xC36;
				if (branchFlag == 0)
					break;

			case 12: // '\f'
				mSymbolSize = DataMatrixSymbolSize.R40xC40;
				if (branchFlag == 0)
					break;

			case 13: // '\r'
				mSymbolSize = DataMatrixSymbolSize.R44xC44;
				if (branchFlag == 0)
					break;

			case 14: // '\016'
				mSymbolSize = DataMatrixSymbolSize.R48xC48;
				if (branchFlag == 0)
					break;

			case 15: // '\017'
				mSymbolSize = DataMatrixSymbolSize.R52xC52;
				if (branchFlag == 0)
					break;

			case 16: // '\020'
				mSymbolSize = DataMatrixSymbolSize.R64xC64;
				if (branchFlag == 0)
					break;

			case 17: // '\021'
				mSymbolSize = DataMatrixSymbolSize.R72xC72;
				if (branchFlag == 0)
					break;

			case 18: // '\022'
				mSymbolSize = DataMatrixSymbolSize.R80xC80;
				if (branchFlag == 0)
					break;

			case 19: // '\023'
				mSymbolSize = DataMatrixSymbolSize.R88xC88;
				if (branchFlag == 0)
					break;

			case 25: // '\031'
				mSymbolSize = DataMatrixSymbolSize.R8xC18;
				if (branchFlag == 0)
					break;

			case 26: // '\032'
				mSymbolSize = DataMatrixSymbolSize.R8xC32;
				if (branchFlag == 0)
					break;

			case 20: // '\024'
				mSymbolSize = DataMatrixSymbolSize.R96xC96;
				break;
		}
	}

	// Automatic encodation: handles a leading digit pair, tilde sequences, and picks a mode per 4-byte chunk
	private void encodeAsciiRun(byte data[])
	{
		int branchFlag = BarCode.branchFlag;
		encode:
		{
			// Inputs under four bytes go straight to plain ASCII.
			if (data.length < 4)
			{
				encodeSegment(data, DataMatrixEncodingType.AUTOASCII);
				if (branchFlag == 0)
					break encode;
			}
			int digitCount;
			int leadingDigits;
			// Two leading digits are packed into one codeword, their pair value plus 130, so "47"
			// gives 177. data[1] exists here because shorter input was handled above.
			if (data[0] > 47 && data[0] < 58 && data[1] > 47 && data[1] < 58)
			{
				int pair = (data[0] - 48) * 10 + (data[1] - 48);
				mCodewordBuffer.add((byte) (pair + 130));
				digitCount = 2;
				leadingDigits = 2;
			} else
			{
				digitCount = 0;
				leadingDigits = 0;
			}
			setEncodingType(DataMatrixEncodingType.AUTOASCII);
			// length counts the bytes still to encode, and digitCount is used from here on as the
			// read position into data.
			int length = data.length - digitCount;
			if (length < 4)
			{
				byte shortData[] = new byte[length];
				for (int j = 0; j < length; j++)
					shortData[j] = data[j + digitCount];

				encodeSegment(shortData, DataMatrixEncodingType.AUTOASCII);
				if (branchFlag == 0)
					break encode;
			}
			// The tail that does not fill a 4-byte chunk is cut off here and written in ASCII
			// after the loop; e.g. 11 bytes left become two chunks plus a remainder of 3.
			int remainder = length % 4;
			boolean skipCheck = false;
			if (remainder != 0)
			{
				length -= remainder;
				skipCheck = branchFlag != 0;
			}
			while (skipCheck || digitCount < length)
			{
				skipCheck = false;
				int foundTilde = -1;
				chunk:
				{
					// With tilde processing on, the chunk is searched for the first tilde (126),
					// and its position, 0 to 3, is kept in foundTilde.
					if (getProcessTilde())
					{
						tildeSearch:
						{
							if (data[digitCount] == 126)
							{
								foundTilde = 0;
								if (branchFlag == 0)
									break tildeSearch;
							}
							if (data[digitCount + 1] == 126)
							{
								foundTilde = 1;
								if (branchFlag == 0)
									break tildeSearch;
							}
							if (data[digitCount + 2] == 126)
							{
								foundTilde = 2;
								if (branchFlag == 0)
									break tildeSearch;
							}
							if (data[digitCount + 3] == 126)
								foundTilde = 3;
						}
						if (foundTilde >= 0)
						{
							// A tilde at position 0 to 2 followed by '1' (49): the four chunk
							// bytes are written in ASCII, and the read position advances by 4 (3
							// here plus the increment after the block).
							if (foundTilde <= 2 && data[digitCount + foundTilde + 1] == 49)
							{
								byte builtInFN[] = new byte[4];
								for (int k = 0; k < builtInFN.length; k++)
									builtInFN[k] = data[digitCount + k];

								encodeSegment(builtInFN, DataMatrixEncodingType.AUTOASCII);
								digitCount += 3;
								if (branchFlag == 0)
									break chunk;
							}
							// A tilde in the last position followed by '1': five bytes are written
							// in ASCII, and everything after them is encoded by a recursive call.
							// This call then returns without adding its own final segment.
							if (foundTilde >= 3 && data[digitCount + foundTilde + 1] == 49)
							{
								byte builtInFN2[] = new byte[5];
								for (int k = 0; k < builtInFN2.length; k++)
									builtInFN2[k] = data[digitCount + k];

								encodeSegment(builtInFN2, DataMatrixEncodingType.AUTOASCII);
								int restStart = digitCount + 5;
								int restLength = length - restStart + remainder;
								byte oneLessByteData[] = new byte[restLength];
								System.arraycopy(data, restStart, oneLessByteData, 0, restLength);
								encodeAsciiRun(oneLessByteData);
								return;
							}
							// A tilde followed by '2' (50), when the data is long enough:
							// foundTilde + 8 bytes from the chunk start are written in ASCII and
							// the rest is recursed on. If nothing is left and the mode is
							// automatic, the buffer so far is stored as a segment here instead.
							if (foundTilde <= 3)
							{
								int tildePos = digitCount + foundTilde;
								if (data[tildePos + 1] == 50)
								{
									tildePos += 7;
									if (tildePos <= data.length)
									{
										byte allFN[] = new byte[foundTilde + 8];
										for (int k = 0; k < allFN.length; k++)
											allFN[k] = data[digitCount + k];

										encodeSegment(allFN, DataMatrixEncodingType.AUTOASCII);
										int iAfterAllFN = digitCount + foundTilde + 8;
										int restLength = length - iAfterAllFN + remainder;
										if (restLength > 0)
										{
											byte rest[] = new byte[restLength];
											System.arraycopy(data, iAfterAllFN, rest, 0, restLength);
											encodeAsciiRun(rest);
											if (branchFlag == 0)
												return;
										}
										if (restLength == 0 && !mModeFixed)
										{
											byte segment[] = new byte[mCodewordBuffer.size()];
											System.arraycopy(mCodewordBuffer.toArray(), 0, segment, 0, mCodewordBuffer.size());
											if (mSegments == null)
												mSegments = new ArrayList();
											mSegments.add(segment);
											mSegmentCount++;
										}
										return;
									}
								}
							}
						}
					}
					// Ordinary chunk: chooseEncodingMode picks the cheapest mode for its four
					// bytes, the chunk is written in that mode, and the read position moves by 4.
					byte discoveredPts[] = new byte[4];
					for (int k = 0; k < discoveredPts.length; k++)
						discoveredPts[k] = data[digitCount + k];

					encodeSegment(discoveredPts, chooseEncodingMode(discoveredPts));
					digitCount += 3;
				}
				digitCount++;
			}
			// The bytes cut off before the loop are written in ASCII; leadingDigits adds back the
			// two bytes consumed by the digit pair so the index lines up with data.
			if (remainder >= 1)
			{
				byte remainingData[] = new byte[remainder];
				for (int k = 0; k < remainingData.length; k++)
					remainingData[k] = data[length + k + leadingDigits];

				encodeSegment(remainingData, DataMatrixEncodingType.AUTOASCII);
			}
		}
		// In automatic mode each completed run appends a segment holding a copy of the whole
		// codeword buffer, including codewords written before this call, and bumps mSegmentCount.
		if (!mModeFixed)
		{
			byte lastSegment[] = new byte[mCodewordBuffer.size()];
			System.arraycopy(mCodewordBuffer.toArray(), 0, lastSegment, 0, mCodewordBuffer.size());
			if (mSegments == null)
				mSegments = new ArrayList();
			mSegments.add(lastSegment);
			mSegmentCount++;
		}
	}

	// Estimates the cost of each encodation mode for the chunk and returns the cheapest
	private DataMatrixEncodingType chooseEncodingMode(byte data[])
	{
		int branchFlag = BarCode.branchFlag;
		float fByte2 = 2.25F;
		float asciiProb = 0.0F;
		float edifactProb = 0.0F;
		float ansiX12Prob = 0.0F;
		float textProb = 0.0F;
		float c40Prob = 0.0F;
		// Starting costs depend on the current mode: that mode starts at 0 and the others at 1 for
		// the latch. fByte2, the Base 256 cost, starts at 2.25, but at 0 when Base 256 is current
		// (value 9) or the current value matches no case. In that last case every cost starts at
		// 0.
		switch (mEncodingType.getValue())
		{
			case 1: // '\001'
				if (branchFlag == 0)
				{
					c40Prob = 1.0F;
					textProb = 1.0F;
					ansiX12Prob = 1.0F;
					edifactProb = 1.0F;
					break;
				}

			case 5: // '\005'
				if (branchFlag == 0)
				{
					c40Prob = 0.0F;
					textProb = 1.0F;
					asciiProb = 1.0F;
					ansiX12Prob = 1.0F;
					edifactProb = 1.0F;
					break;
				}

			case 6: // '\006'
				if (branchFlag == 0)
				{
					c40Prob = 1.0F;
					textProb = 0.0F;
					asciiProb = 1.0F;
					ansiX12Prob = 1.0F;
					edifactProb = 1.0F;
					break;
				}

			case 8: // '\b'
				if (branchFlag == 0)
				{
					c40Prob = 1.0F;
					textProb = 1.0F;
					asciiProb = 1.0F;
					ansiX12Prob = 1.0F;
					edifactProb = 0.0F;
					break;
				}

			case 7: // '\007'
				if (branchFlag == 0)
				{
					c40Prob = 1.0F;
					textProb = 1.0F;
					asciiProb = 1.0F;
					ansiX12Prob = 0.0F;
					edifactProb = 1.0F;
					break;
				}

			case 9: // '\t'
				c40Prob = 1.0F;
				textProb = 1.0F;
				fByte2 = 0.0F;
				asciiProb = 1.0F;
				ansiX12Prob = 1.0F;
				edifactProb = 1.0F;
				break;

			default:
				c40Prob = 0.0F;
				textProb = 0.0F;
				fByte2 = 0.0F;
				ansiX12Prob = 0.0F;
				edifactProb = 0.0F;
				break;
		}
		for (int j = 0; j < data.length; j++)
		{
			// Base 256 costs one per byte.
			fByte2 += 1.0F;
			ascii:
			{
				// ASCII: a digit costs half, so digit pairs share one codeword. Other bytes round
				// the running cost up before adding, which closes any half-used digit codeword;
				// e.g. '1', '2', 'A' cost 0.5, 1.0, then round(1.0) + 1 = 2.
				if (data[j] >= 48 && data[j] <= 57)
				{
					asciiProb += 0.5;
					if (branchFlag == 0)
						break ascii;
				}
				if (data[j] > 127)
				{
					asciiProb = Math.round(asciiProb) + 2.0F;
					if (branchFlag != 0)
						asciiProb = Math.round(asciiProb) + 1.0F;
				} else
				{
					asciiProb = Math.round(asciiProb) + 1.0F;
				}
			}
			c40:
			{
				// C40 and Text cost 2/3 per byte found in c40Chars or textChars respectively, and
				// 4/3 otherwise.
				if (c40Chars.indexOf((char) data[j]) >= 0)
				{
					c40Prob += 0.6666667F;
					if (branchFlag == 0)
						break c40;
				}
				if (data[j] > 127)
				{
					c40Prob += 2.6666666666666665;
					if (branchFlag != 0)
						c40Prob += 1.3333333333333333;
				} else
				{
					c40Prob += 1.3333333333333333;
				}
			}
			text:
			{
				if (textChars.indexOf((char) data[j]) >= 0)
				{
					textProb += 0.6666666666666666;
					if (branchFlag == 0)
						break text;
				}
				if (data[j] > 127)
				{
					textProb += 2.6666666666666665;
					if (branchFlag != 0)
						textProb += 1.3333333333333333;
				} else
				{
					textProb += 1.3333333333333333;
				}
			}
			ansiX12:
			{
				// ANSI X12 costs 2/3 for A to Z, 0 to 9, space, CR (13), '*' and '>', and 10/3
				// otherwise.
				if (data[j] >= 65 && data[j] <= 90 || data[j] >= 48 && data[j] <= 57 || data[j] == 32 || data[j] == 13 || data[j] == 42 || data[j] == 62)
				{
					ansiX12Prob += 0.6666666666666666;
					if (branchFlag == 0)
						break ansiX12;
				}
				if (data[j] > 127)
				{
					ansiX12Prob += 4.333333333333333;
					if (branchFlag != 0)
						ansiX12Prob += 3.3333333333333335;
				} else
				{
					ansiX12Prob += 3.3333333333333335;
				}
			}
			// EDIFACT costs 3/4 for bytes 32 to 94 and 13/4 otherwise.
			if (data[j] >= 32 && data[j] <= 94)
			{
				edifactProb += 0.75;
				if (branchFlag == 0)
					continue;
			}
			if (data[j] > 127)
			{
				edifactProb += 4.25;
				if (branchFlag == 0)
					continue;
			}
			edifactProb += 3.25;
		}

		// Each mode gets +1 just before its own test, in the order ASCII, Base 256, EDIFACT, Text,
		// ANSI X12, C40, so later tests compare against the bumped costs of earlier modes. ASCII
		// wins ties against all modes but ANSI X12; other modes must be strictly cheaper. For
		// "1234" while in ASCII: ASCII 2 + 1 = 3, ANSI X12 1 + 4 * 2/3 = 3.67, C40 and Text at
		// least 3.67, EDIFACT 4, Base 256 6.25, so ASCII is returned.
		asciiProb++;
		if (asciiProb <= fByte2 && asciiProb <= c40Prob && asciiProb <= textProb && asciiProb <= edifactProb && asciiProb < ansiX12Prob)
			return DataMatrixEncodingType.AUTOASCII;
		fByte2++;
		if (fByte2 <= asciiProb && fByte2 < c40Prob && fByte2 < textProb && fByte2 < edifactProb && fByte2 < ansiX12Prob)
			return DataMatrixEncodingType.BASE256;
		edifactProb++;
		if (edifactProb < asciiProb && edifactProb < c40Prob && edifactProb < textProb && edifactProb < fByte2 && edifactProb < ansiX12Prob)
			return DataMatrixEncodingType.EDIFACT;
		textProb++;
		if (textProb < asciiProb && textProb < c40Prob && textProb < edifactProb && textProb < fByte2 && textProb < ansiX12Prob)
			return DataMatrixEncodingType.TEXT;
		ansiX12Prob++;
		if (ansiX12Prob < asciiProb && ansiX12Prob < c40Prob && ansiX12Prob < textProb && ansiX12Prob < edifactProb && ansiX12Prob < fByte2)
			return DataMatrixEncodingType.ANSIX12;
		c40Prob++;
		if (c40Prob < asciiProb && c40Prob < fByte2 && c40Prob < edifactProb && c40Prob < textProb && c40Prob <= ansiX12Prob)
			return DataMatrixEncodingType.C40;
		// When no mode wins all its comparisons, ASCII is the fallback.
		return DataMatrixEncodingType.AUTOASCII;
	}

	private static String decodeString(char message[])
	{
		// XORs each char in place with a key picked by its index modulo 5 and returns the interned
		// result; the passed array itself is altered.
		int mLength = message.length;
		for (int iCount = 0; mLength > iCount; iCount++)
		{
			char c = message[iCount];
			int key;
			switch (iCount % 5)
			{
				case 1: // '\001'
					key = 83;
					break;

				case 2: // '\002'
					key = 89;
					break;

				case 3: // '\003'
					key = 7;
					break;

				case 4: // '\004'
				default:
					key = 2;
					break;

				case 0: // '\0'
					key = 37;
					break;
			}
			message[iCount] = (char) (c ^ (char) key);
		}

		return (new String(message)).intern();
	}

	private static char[] toDecodeChars(String s)
	{
		// A one-char string also has that char XORed with 2 before decodeString applies its own
		// key.
		char chars[] = s.toCharArray();
		if (chars.length < 2)
			chars[0] = (char) (chars[0] ^ 2);
		return chars;
	}

	public void setFunctionCharacter(DataMatrixFunctionCharacter functionCharacter)
	{
		mFunctionCharacter = functionCharacter;
	}

	// 
	// <p> Sets the symbol size</p>
	// <param name="symbolSize">Symbol Size of Data Matrix Barcode</param>
	// 
	public void setSymbolSize(DataMatrixSymbolSize symbolSize)
	{
		mSymbolSize = symbolSize;
	}

	// 
	// <p> Sets the encoding type</p>
	// <param name="encodingType">Encoding type in Data Matrix Barcode</param>
	// 
	public void setEncodingType(DataMatrixEncodingType encodingType)
	{
		mEncodingType = encodingType;
	}

	// 
	// <p> Sets the compaction mode</p>
	// <param name="encodingMode">Compaction mode in Data Matrix Barcode</param>
	// 
	public void setEncodingMode(DataMatrixEncodingType encodingMode)
	{
		mEncodingMode = encodingMode;
	}

	// 
	// <inheritdoc />
	// <param name="writer">Generate barcode image with help of writer object</param>
	// 
	@Override
	public void draw(PageWriter writer)
	{
		int branchFlag = BarCode.branchFlag;
		// Each draw starts from an empty buffer, so codewords left by a previous draw or
		// measurement are not reused.
		mCodewordBuffer = new ByteList();
		if (writer.getDocument().getTag() != null)
			super.openTag(writer);
		// Holds data codewords, padding and check codewords in their final order.
		byte codewordBytes[] = new byte[2178];
		// Symbols built by getOverFlowDataMatrixBarcode or the segment constructor are already
		// encoded and keep their mEncodedData. Otherwise the function character and input are
		// encoded now with the requested compaction mode.
		if (!mEncoded)
		{
			if (getFunctionCharacter() != DataMatrixFunctionCharacter.NONE)
				appendFunctionCharacter();
			mModeFixed = false;
			encodeSegment(mInputBytes, getEncodingMode());
			mEncodedData = new byte[mCodewordBuffer.size()];
			System.arraycopy(mCodewordBuffer.toArray(), 0, mEncodedData, 0, mCodewordBuffer.size());
		}
		// i is the write position; it starts after the four header bytes and is reset to 0 when no
		// header is written.
		int i = 4;
		sizeSelection:
		{
			// AUTO takes the smallest fitting size. A fixed size whose index is below the smallest
			// fitting one throws BarCodeException with messages[4]. Both paths load interleave,
			// region size, check and data codeword counts and mapping size from the same table
			// row.
			if (getSymbolSize() == DataMatrixSymbolSize.AUTO)
			{
				int index = lookupSymbolIndex(mEncodedData.length);
				mSizeIndex = index;
				mInterleaveDivisor = interleaveCounts[index - 1];
				mRegionSize = regionSizes[index - 1];
				mRSCodewordCount = capacityTable[index - 1][1];
				mDataCodewordCount = capacityTable[index - 1][0];
				mBlockParams[0] = blockParams[index - 1][0];
				mBlockParams[1] = blockParams[index - 1][1];
				if (branchFlag == 0)
					break sizeSelection;
			}
			if (getSymbolSize().getValue() < lookupSymbolIndex(mEncodedData.length))
				throw new BarCodeException(messages[4]);
			mSizeIndex = getSymbolSize().getValue();
			mInterleaveDivisor = interleaveCounts[mSizeIndex - 1];
			mRegionSize = regionSizes[mSizeIndex - 1];
			mRSCodewordCount = capacityTable[mSizeIndex - 1][1];
			mDataCodewordCount = capacityTable[mSizeIndex - 1][0];
			mBlockParams[0] = blockParams[mSizeIndex - 1][0];
			mBlockParams[1] = blockParams[mSizeIndex - 1][1];
		}
		// The structured-append header is written only for symbols of a chain with more than one
		// segment.
		if (mEncoded && mSegmentCount > 1)
		{
			codewordBytes[0] = (byte) mStructuredAppendHeader[0];
			codewordBytes[1] = (byte) mStructuredAppendHeader[1];
			codewordBytes[2] = (byte) mStructuredAppendHeader[2];
			codewordBytes[3] = (byte) mStructuredAppendHeader[3];
		} else
		{
			i = 0;
		}
		System.arraycopy(mEncodedData, 0, codewordBytes, i, mEncodedData.length);
		i += mEncodedData.length;
		// Unused data capacity is padded. A pad at i = 5 gives 6 * 149 % 253 + 130 = 265, which is
		// above 254, so 11 is stored; a pad at i = 1 gives 45 + 130 = 175, which is kept as is.
		if (mDataCodewordCount - i > 0)
		{
			// pad with 129 followed by 253-state randomized pad codewords
			int padCount = mDataCodewordCount - i;
			codewordBytes[i++] = (byte) 129;
			boolean skipCheck = branchFlag != 0;
			for (int padIndex = 0; skipCheck || padIndex < padCount - 1; padIndex++)
			{
				skipCheck = false;
				int position = i + 1;
				int padValue = position * 149 % 253 + 1 + 129;
				if (padValue <= 254)
				{
					codewordBytes[i] = (byte) padValue;
					i = position;
					if (branchFlag != 0)
					{
						padValue -= 254;
						codewordBytes[i] = (byte) padValue;
						i++;
					}
				} else
				{
					padValue -= 254;
					codewordBytes[i] = (byte) padValue;
					i++;
				}
			}
		}
		// One spare element past data and check codewords, for the last register shift in
		// reedSolomon.
		short codewords[] = new short[(mRSCodewordCount + mDataCodewordCount) + 1];
		for (int j = 0; j < i; j++)
			codewords[j] = (short) toUnsigned(codewordBytes[j]);

		// A single block: the check codewords follow the data directly.
		if (mInterleaveDivisor == 1)
		{
			short corrected[] = reedSolomon(codewords, mDataCodewordCount, mRSCodewordCount, 256, 301);
			for (int k = mDataCodewordCount; k < mDataCodewordCount + mRSCodewordCount; k++)
				codewordBytes[i++] = (byte) corrected[k];

		} else
		{
			// Several equal blocks: block b takes data codewords b, b + n, b + 2n and so on, with
			// n = mInterleaveDivisor. Each block's check codewords are stored one block after
			// another in mCodewords.
			if (mInterleaveDivisor != 10)
			{
				int offset = 0;
				for (int block = 0; block < mInterleaveDivisor; block++)
				{
					short blockCodewords[] = new short[mDataCodewordCount / mInterleaveDivisor + mRSCodewordCount / mInterleaveDivisor + 1];
					int count = 0;
					for (int k = block; k < mDataCodewordCount; k += mInterleaveDivisor)
						blockCodewords[count++] = (short) toUnsigned(codewordBytes[k]);
					short corrected[] = reedSolomon(blockCodewords, mDataCodewordCount / mInterleaveDivisor, mRSCodewordCount / mInterleaveDivisor, 256, 301);
					System.arraycopy(corrected, mDataCodewordCount / mInterleaveDivisor, mCodewords, offset, mRSCodewordCount / mInterleaveDivisor);
					offset = mRSCodewordCount / mInterleaveDivisor + offset;
				}
				// interleave the error correction codewords of all blocks
				for (int start = 0; start < mRSCodewordCount / mInterleaveDivisor; start++)
				{
					// Reads check codeword number start of every block in turn; with 2 blocks of 3
					// the order is b0c0, b1c0, b0c1, b1c1, b0c2, b1c2.
					for (int k = start; k < mRSCodewordCount; k += mRSCodewordCount / mInterleaveDivisor)
						codewordBytes[i++] = (byte) mCodewords[k];
				}
			}
			// Ten blocks: blocks 0 to 7 take one more data codeword than blocks 8 and 9. This
			// split fits a data count leaving remainder 8 when divided by 10; e.g. 1558 gives 156
			// for blocks 0 to 7 and 155 for blocks 8 and 9.
			if (mInterleaveDivisor == 10)
			{
				int offset = 0;
				for (int block = 0; block < mInterleaveDivisor; block++)
				{
					// the first eight blocks of the largest symbol carry one more data codeword
					if (block < 8)
					{
						// The +2 makes room for the extra data codeword and for the spare element
						// reedSolomon reads.
						short blockCodewords[] = new short[mDataCodewordCount / mInterleaveDivisor + mRSCodewordCount / mInterleaveDivisor + 2];
						int count = 0;
						for (int k = block; k < mDataCodewordCount; k += mInterleaveDivisor)
							blockCodewords[count++] = (short) toUnsigned(codewordBytes[k]);
						short corrected[] = reedSolomon(blockCodewords, mDataCodewordCount / mInterleaveDivisor + 1, mRSCodewordCount / mInterleaveDivisor, 256, 301);
						System.arraycopy(corrected, mDataCodewordCount / mInterleaveDivisor + 1, mCodewords, offset, mRSCodewordCount / mInterleaveDivisor);
						offset = mRSCodewordCount / mInterleaveDivisor + offset;
						if (branchFlag == 0)
							continue;
					}
					short blockCodewords[] = new short[mDataCodewordCount / mInterleaveDivisor + mRSCodewordCount / mInterleaveDivisor + 1];
					int count = 0;
					for (int k = block; k < mDataCodewordCount; k += mInterleaveDivisor)
						blockCodewords[count++] = (short) toUnsigned(codewordBytes[k]);
					short corrected[] = reedSolomon(blockCodewords, mDataCodewordCount / mInterleaveDivisor, mRSCodewordCount / mInterleaveDivisor, 256, 301);
					System.arraycopy(corrected, mDataCodewordCount / mInterleaveDivisor, mCodewords, offset, mRSCodewordCount / mInterleaveDivisor);
					offset += mRSCodewordCount / mInterleaveDivisor;
				}
				for (int start = 0; start < mRSCodewordCount / mInterleaveDivisor; start++)
				{
					for (int k = start; k < mRSCodewordCount; k += mRSCodewordCount / mInterleaveDivisor)
						codewordBytes[i++] = (byte) mCodewords[k];
				}
			}
		}
		// The mapping size from blockParams and the region size decide the finder and alignment
		// layout; codewordBytes now holds data and then check codewords in placement order.
		layoutMatrix(mBlockParams[0], mBlockParams[1], writer, codewordBytes, mRegionSize);
		if (writer.getDocument().getTag() != null)
			Tag.closeTag(writer);
	}

	// 
	// <p> Sets the symbol index </p>
	// <param name="index">Index of Data Matrix barcode for structured append mode</param>
	// 
	public void setSymbolIndex(int index)
	{
		mSymbolIndex = index;
	}

	// 
	// <p> Gets the data matrix barcode overflow symbol for structured append barcode generation </p>
	// <returns>Data Matrix Barcode </returns>
	// 
	public DataMatrixBarCode getOverFlowDataMatrixBarcode()
	{
		// Same as the two-argument form, placing any next symbol at this symbol's position.
		return getOverFlowDataMatrixBarcode(getX(), getY());

	}

	// 
	// <p> Gets the data matrix barcode overflow symbol for structured append barcode generation </p>
	// <param name="x">X position of Data Matrix barcode for structured append mode</param>
	// <param name="y">Y position of Data Matrix barcode for structured append mode</param>
	// <returns>Data Matrix Barcode </returns>
	// 
	public DataMatrixBarCode getOverFlowDataMatrixBarcode(float x, float y)
	{
		// Only the first symbol (index 0) encodes: it loads parameters, encodes the whole input
		// into segments, and keeps segment 0 for itself.
		if (getSymbolIndex() == 0)
		{
			mStructuredAppendHeader = new int[4];
			initSymbolParameters();
			mMeasureOnly = false;
			if (getFunctionCharacter() != DataMatrixFunctionCharacter.NONE)
				appendFunctionCharacter();
			encodeSegment(mInputBytes, getEncodingMode());
			// A chain holds at most 16 symbols; more segments throw BarCodeException with
			// messages[0].
			if (mSegmentCount > 16)
				throw new BarCodeException(messages[0]);
			mEncodedData = (byte[]) mSegments.get(getSymbolIndex());
			mEncoded = true;
			// In a chain, the function characters MACRO05, MACRO06 and READERPROGRAMMING are
			// refused with messages[1] followed by the character's name, and this symbol's header
			// position becomes 1.
			if (mSegmentCount >= 2)
			{
				if (getFunctionCharacter() == DataMatrixFunctionCharacter.MACRO05 || getFunctionCharacter() == DataMatrixFunctionCharacter.MACRO06 || getFunctionCharacter() == DataMatrixFunctionCharacter.READERPROGRAMMING)
					throw new BarCodeException((new StringBuffer()).append(messages[1]).append(getFunctionCharacter().getName()).toString());
				mStructuredAppendHeader[0] = 233;
				mStructuredAppendHeader[1] = packPosition(mSymbolIndex + 1, mSegmentCount);
			}
			// A single Base 256 segment is encoded again by draw: mEncoded is cleared and the
			// segment list emptied.
			if (mSegmentCount == 1 && getEncodingMode() == DataMatrixEncodingType.BASE256)
			{
				mEncoded = false;
				mSegments = new ArrayList();
				setEncodingType(DataMatrixEncodingType.AUTOASCII);
			}
			// After this the first symbol's index is 1, so later calls on it take the branch below
			// instead of encoding again.
			mSymbolIndex++;
		}
		// A symbol whose index is below the segment count returns a new symbol for segment index
		// (0-based). The new symbol gets index + 1, header position index + 1 and the chain's
		// shared random bytes. For 3 segments, the first symbol returns one with header byte 30,
		// that one returns one with (2 << 4) | 14 = 46, and that one returns null.
		if (mSegmentCount >= 2 && getSymbolIndex() <= mSegmentCount)
		{
			mEncodedData = (byte[]) mSegments.get(getSymbolIndex() - 1);
			if (mSegmentCount >= 2 && getSymbolIndex() < mSegmentCount)
			{
				int structuredAppendHeader[] = new int[4];
				structuredAppendHeader[0] = 233;
				structuredAppendHeader[1] = packPosition(mSymbolIndex + 1, mSegmentCount);
				structuredAppendHeader[2] = mStructuredAppendHeader[2];
				structuredAppendHeader[3] = mStructuredAppendHeader[3];
				// The new symbol shares the segment list by reference and copies the tag settings.
				DataMatrixBarCode barcode = new DataMatrixBarCode((byte[]) mSegments.get(getSymbolIndex()), x, y, mSymbolIndex + 1, mSegmentCount, mSegments, structuredAppendHeader, getSymbolSize(), getXDimension());
				barcode.setTag(getTag());
				barcode.setTagOrder(getTagOrder());
				return barcode;
			}
		}
		return null;
	}

	// 
	// <p> Gets the process tilde field value. </p>
	// <returns>if Process tilde field is set as true then it provides processing on tilde character otherwise not.</returns>
	// 
	public boolean getProcessTilde()
	{
		return mProcessTilde;
	}

	// 
	// <p> Sets the process tilde field. </p>
	// <param name="processTilde">Process tilde character in data location </param>
	// 
	public void setProcessTilde(boolean processTilde)
	{
		mProcessTilde = processTilde;
	}

	// 
	// <p>Gets the symbol height in points.</p>
	// <p> It calculates the Data Matrix barcode symbol height in points. </p>
	// <returns> Symbol height in points</returns>
	// <InheritDoc />
	// 
	@Override
	public float getSymbolHeight()
	{
		int branchFlag = BarCode.branchFlag;
		// Sets mMeasureOnly for the encoders. For AUTO, it runs a full encode against row 24's
		// capacity to find the size, rewriting mEncoded and the current mode. The buffer is
		// cleared before returning.
		mMeasureOnly = true;
		byte regionSize;
		short symbolHeight;
		measure:
		{
			// A fixed size reads region size and mapping height straight from its table row,
			// without encoding.
			if (getSymbolSize() != DataMatrixSymbolSize.AUTO)
			{
				regionSize = regionSizes[getSymbolSize().getValue() - 1];
				symbolHeight = blockParams[getSymbolSize().getValue() - 1][0];
				if (branchFlag == 0)
					break measure;
			}
			mRSCodewordCount = capacityTable[23][1];
			mDataCodewordCount = capacityTable[23][0];
			mCodewordBuffer = new ByteList();
			if (getFunctionCharacter() != DataMatrixFunctionCharacter.NONE)
				appendFunctionCharacter();
			mEncoded = false;
			encodeSegment(mInputBytes, getEncodingMode());
			int symbolIndex = lookupSymbolIndex(mCodewordBuffer.size());
			regionSize = regionSizes[symbolIndex - 1];
			symbolHeight = blockParams[symbolIndex - 1][0];
			setEncodingType(DataMatrixEncodingType.AUTOASCII);
		}
		int symbolHeightWidth;
		// Adds finder and alignment rows as layoutMatrix does: +2 for region sizes 1 and 2, +4 for
		// 4, +8 for 16, +12 otherwise. A mapping height of 28 with region size 4 gives 32 * 2 = 64
		// points at the default X dimension.
		switch (regionSize)
		{
			case 1: // '\001'
				symbolHeightWidth = symbolHeight + 2;
				if (branchFlag == 0)
					break;

			case 2: // '\002'
				symbolHeightWidth = symbolHeight + 2;
				if (branchFlag == 0)
					break;

			case 4: // '\004'
				symbolHeightWidth = symbolHeight + 4;
				if (branchFlag == 0)
					break;

			case 16: // '\020'
				symbolHeightWidth = symbolHeight + 8;
				if (branchFlag != 0)
					symbolHeightWidth = symbolHeight + 12;
				break;

			default:
				symbolHeightWidth = symbolHeight + 12;
				break;
		}
		mCodewordBuffer = new ByteList();
		return symbolHeightWidth * getXDimension();
	}

	// 
	// <p>Gets the symbol width in points.</p>
	// <p> It calculates the Data Matrix barcode symbol width in points. </p>
	// <returns> Symbol width in points</returns>
	// <InheritDoc />
	// 
	@Override
	public float getSymbolWidth()
	{
		int branchFlag = BarCode.branchFlag;
		mMeasureOnly = true;
		short symbolWidth;
		byte regionHeight;
		measure:
		{
			// Mirrors getSymbolHeight, reading the mapping width from blockParams[..][1].
			if (getSymbolSize() != DataMatrixSymbolSize.AUTO)
			{
				regionHeight = regionSizes[getSymbolSize().getValue() - 1];
				symbolWidth = blockParams[getSymbolSize().getValue() - 1][1];
				if (branchFlag == 0)
					break measure;
			}
			mRSCodewordCount = capacityTable[23][1];
			mDataCodewordCount = capacityTable[23][0];
			mCodewordBuffer = new ByteList();
			if (getFunctionCharacter() != DataMatrixFunctionCharacter.NONE)
				appendFunctionCharacter();
			mEncoded = false;
			encodeSegment(mInputBytes, getEncodingMode());
			int symbolIndex = lookupSymbolIndex(mCodewordBuffer.size());
			regionHeight = regionSizes[symbolIndex - 1];
			symbolWidth = blockParams[symbolIndex - 1][1];
			setEncodingType(DataMatrixEncodingType.AUTOASCII);
		}
		int totalWidth;
		// Width additions differ from height only for region size 2, which adds 4 columns for its
		// two side-by-side regions; e.g. a mapping width of 32 then gives 36 modules.
		switch (regionHeight)
		{
			case 1: // '\001'
				totalWidth = symbolWidth + 2;
				if (branchFlag == 0)
					break;

			case 2: // '\002'
				totalWidth = symbolWidth + 4;
				if (branchFlag == 0)
					break;

			case 4: // '\004'
				totalWidth = symbolWidth + 4;
				if (branchFlag == 0)
					break;

			case 16: // '\020'
				totalWidth = symbolWidth + 8;
				if (branchFlag != 0)
					totalWidth = symbolWidth + 12;
				break;

			default:
				totalWidth = symbolWidth + 12;
				break;
		}
		mCodewordBuffer = new ByteList();
		return totalWidth * getXDimension();
	}

	// 
	// <p> Gets the encoding type. </p>
	// <returns>Encoding type of Data Matrix barcode </returns>
	// 
	public DataMatrixEncodingType getEncodingType()
	{
		return mEncodingType;
	}

	// 
	// <p> Gets the index of data matrix symbol. </p>
	// <returns>Index of Data Matrix barcode symbol</returns>
	// 
	public int getSymbolIndex()
	{
		return mSymbolIndex;
	}

	// 
	// <p> Gets the compaction mode. </p>
	// <returns>Compaction mode type of Data Matrix barcode</returns>
	// 
	public DataMatrixEncodingType getEncodingMode()
	{
		return mEncodingMode;
	}

	// 
	// <p> Gets the symbol size. </p>
	// <returns> Symbol size of Data Matrix barcode </returns>
	// 
	public DataMatrixSymbolSize getSymbolSize()
	{
		return mSymbolSize;
	}

	// 
	// <p>Gets the function character field. </p>
	// <returns> Function character in Data Matrix barcode</returns>
	// 
	public DataMatrixFunctionCharacter getFunctionCharacter()
	{
		return mFunctionCharacter;
	}

	/**
	 * Mapping-matrix size used by placeModules and setModule, set in layoutMatrix.
	 */
	private int mRows;
	private int mColumns;
	/**
	 * Cell labels: 0 free, 1 fixed dark, otherwise codeword * 10 + bit.
	 */
	private int mMatrix[];
	/**
	 * Requested compaction mode passed to encodeSegment; mEncodingType is the mode the encoders
	 * are currently in.
	 */
	private DataMatrixEncodingType mEncodingMode;
	private DataMatrixEncodingType mEncodingType;
	private boolean mProcessTilde;
	/**
	 * Codewords written so far; every encoder returns the grown buffer, which replaces this
	 * reference.
	 */
	private ByteList mCodewordBuffer;
	private byte mInputBytes[];
	private short mCodewords[];
	/**
	 * This symbol's data codewords, without header or padding.
	 */
	private byte mEncodedData[];
	private int mRegionSize;
	private DataMatrixSymbolSize mSymbolSize;
	private DataMatrixFunctionCharacter mFunctionCharacter;
	/**
	 * 0 before the first overflow call, then the 1-based position of the symbol in its chain.
	 */
	private int mSymbolIndex;
	/**
	 * 1-based row of the size tables in use.
	 */
	private int mSizeIndex;
	/**
	 * Four header bytes: 233, the packed position, and two random values shared along the chain.
	 */
	private int mStructuredAppendHeader[];
	private int mRSCodewordCount;
	private int mDataCodewordCount;
	/**
	 * Number of Reed-Solomon blocks; 1 means no interleaving.
	 */
	private int mInterleaveDivisor;
	/**
	 * [0] mapping rows and [1] mapping columns, copied from blockParams.
	 */
	private int mBlockParams[];
	private int mSegmentCount;
	/**
	 * Per-symbol codeword segments, shared by reference among the symbols of one chain.
	 */
	private ArrayList mSegments;
	/**
	 * Set by initSymbolParameters for a fixed compaction mode and cleared by draw.
	 */
	private boolean mModeFixed;
	/**
	 * True once mEncodedData holds codewords that draw should use without encoding.
	 */
	private boolean mEncoded;
	/**
	 * Passed to every encoder; set by the size getters and cleared by
	 * getOverFlowDataMatrixBarcode.
	 */
	private boolean mMeasureOnly;
	/**
	 * Indices used: 0 too many segments, 1 function-character refusal prefix, 2 charset-failure
	 * prefix, 3 charset name, 4 size too small.
	 */
	private static String messages[] = {
		decodeString(toDecodeChars("")),
		decodeString(toDecodeChars("")),
		decodeString(toDecodeChars("")),
		decodeString(toDecodeChars("")),
		decodeString(toDecodeChars(""))
	};
	/**
	 * Region count per size index, read at index - 1: 1 single region, 2 two side by side, 4, 16
	 * and 36 for square grids.
	 */
	private static byte regionSizes[] =
	{
		1, 1, 1, 1, 1, 1, 1, 1, 1, 4,
		4, 4, 4, 4, 4, 16, 16, 16, 16, 16,
		16, 36, 36, 36, 1, 2, 1, 2, 2, 2
	};
	/**
	 * Per size index: mapping rows and mapping columns, without finder or alignment modules.
	 */
	private static short blockParams[][] =
	{
	};
	/**
	 * Reed-Solomon block count per size index; draw has a separate path for 10.
	 */
	private static byte interleaveCounts[] = {
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
		1, 1, 1, 1, 2, 2, 4, 4, 4, 4,
		6, 6, 8, 10, 1, 1, 1, 1, 1, 1
	};
	/**
	 * Per size index: [0] data codewords, [1] check codewords.
	 */
	private static short capacityTable[][] = { };
	/**
	 * Characters that chooseEncodingMode prices at 2/3 for C40 and for Text respectively.
	 */
	private static String c40Chars = decodeString(toDecodeChars(""));
	private static String textChars = decodeString(toDecodeChars(""));

}
