package com.dravomex.dynamicpdf.pageelements.barcoding;

import com.dravomex.dynamicpdf.ScaleContext;
import com.dravomex.dynamicpdf.Tag;
import com.dravomex.dynamicpdf.io.PageWriter;

import java.util.BitSet;

/**
 * Represents a USPS Intelligent Mail barcode (USPS IMB).
 */
public class IntelligentMailBarCode extends TextBarCode
{

	// Error message and validation pattern for the barcode value.
	private static String[] validationStrings = { unscrambleChars(toScrambledChars("")), unscrambleChars(toScrambledChars("")) };
	private static byte[][] secondaryPositions = {};
	private static byte[][] primaryPositions = {};
	private BitSet bars;
	private short[] codewords;
	private String routingCode = "";
	private boolean showTextAbove = false;
	private int bitCount = 0;
	private MailerIDLength mailerIDLength = MailerIDLength.LENGTH6;
	private int invertMask;

/**
	 * EN: Use a new instance of this class to specify an Intelligent Mail barcode.
	 * @param value EN: String The Intelligent Mail barcode value.
	 * @param x EN: Float The x-coordinate of the barcode.
	 * @param y EN: Float The y-coordinate of the barcode.
	 */
	public IntelligentMailBarCode(String value, float x, float y)
	{ 
		this(value, x, y, 9.0f, 3.2727273f, false);
	} 

/**
	 * EN: Use a new instance of this class to specify an Intelligent Mail barcode.
	 * @param value EN: String The Intelligent Mail barcode value.
	 * @param x EN: Float The x-coordinate of the barcode.
	 * @param y EN: Float The y-coordinate of the barcode.
	 * @param showText EN: Bool Whether the text of the barcode is shown.
	 */
	public IntelligentMailBarCode(String value, float x, float y, boolean showText)
	{ 
		this(value, x, y, 9.0f, 3.2727273f, showText);
	} 

/**
	 * EN: Use a new instance of this class to specify an Intelligent Mail barcode.
	 * @param value EN: String The Intelligent Mail barcode value.
	 * @param x EN: Float The x-coordinate of the barcode.
	 * @param y EN: Float The y-coordinate of the barcode.
	 * @param height EN: Float The height of the barcode.
	 * @param xDimension EN: Float The width of a single bar.
	 * @param showText EN: Bool Whether the text of the barcode is shown.
	 */
	public IntelligentMailBarCode(String value, float x, float y, float height, float xDimension, boolean showText)
	{ 
		super(value, x, y, height, xDimension, showText);
		super.setFontSize(10f);
	} 

	private int reverseBits(int input)
	{ 
		int num = 0;
		for (int i = 0; i < 16; i++)
		{ 
			num = (num << 1) | (input & 1);
			input >>= 1;
		} 
		return num;
	} 

	private int crc11(byte[] bytes)
	{ 
		int polynomial = 0xF35;
		int rem = 0x7FF;
		int tempInt = (bytes[0] & 0xFF) << 5;
		for (int j = 2; j < 8; j++)
		{ 
			if (((rem ^ tempInt) & 0x400) != 0)
			{ 
				rem <<= 1;
				rem ^= polynomial;
			} 
			else
			{ 
				rem <<= 1;
			} 
			rem &= 0x7FF;
			tempInt <<= 1;
		} 
		for (int i = 1; i < 13; i++)
		{ 
			tempInt = (bytes[i] & 0xFF) << 3;
			for (int j = 0; j < 8; j++)
			{ 
				if (((rem ^ tempInt) & 0x400) != 0)
				{ 
					rem <<= 1;
					rem ^= polynomial;
				} 
				else
				{ 
					rem <<= 1;
				} 
				rem &= 0x7FF;
				tempInt <<= 1;
			} 
		} 
		return rem;
	} 

	private String removeChar(String value, char unwantedChar)
	{ 
		StringBuffer strBuff = new StringBuffer(value);
		for (int idx = 0; idx < strBuff.length(); idx++)
		{ 
			if (strBuff.charAt(idx) == unwantedChar)
			{ 
				strBuff.deleteCharAt(idx);
				// recheck the character that moved into this position
				idx--;
			} 
		} 
		return strBuff.toString();
	} 

	private String combineValues(String value, long routingOffset)
	{ 
		long A = Integer.parseInt(value.substring(0, 1));
		long B = Integer.parseInt(value.substring(1, 2));
		String C = value.substring(2, 20);
		long D = routingOffset;
		long codewordA = (((D * 10 + A) * 5) + B);
		return new StringBuffer().append(codewordA).append(C).toString();
	} 

	private void writeText(float x, float y, float leading, PageWriter pr)
	{ 
        String text = formatValue();
		char[] charArray = text.toCharArray();
		pr.setTextMode();
		pr.setTextDefaults();
		pr.setFont(this.getFont(), this.getFontSize());
		pr.setFillColor(this.getTextColor());
		pr.setLeading(leading);
		pr.write_Tm(x, y);
		pr.write_SQuote(charArray, 0, charArray.length, false);
	} 

	private void writeTextBelowBars(float x, PageWriter pr)
	{ 
		float y = this.getY();
		y += this.getHeight();
		y += 2.016f;
		float leading = this.getFont().getDefaultLeading(this.getFontSize());
		float baseLine = this.getFont().getBaseLine(this.getFontSize(), leading);
		y += baseLine;
		y -= leading;
		writeText(x, y, leading, pr);
	} 

	private void drawBars(String barStates, float x, PageWriter pr, float y)
	{ 
		new ScaleContext(x);
		pr.setGraphicsMode();
		pr.setFillColor(this.getColor());
		int height = (int)this.getHeight();
		bars = new BitSet(height * 130);
		bitCount = 0;
		float width = this.getSymbolWidth();
		for (int i = 0; i < barStates.length(); i++)
		{ 
			switch (barStates.charAt(i))
			{ 
				case 'F':
					appendPatternF();
					break;
				case 'A':
					appendPatternA();
					break;
				case 'D':
					appendPatternD();
					break;
				case 'T':
					appendPatternT();
					break;
			} 
		} 
		BitSet tempSet = new BitSet(bitCount * 2);
		int rows = (bitCount / 9) * 2;
		// interleave each row of bar bits with a row of set bits
		for (int i = 0, k = 0, source = 0; i < rows; i++)
		{ 
			if (i % 2 == 0)
			{ 
				for (int j = 0; j < 9; j++)
				{ 
					tempSet.set(k, bars.get(source));
					source++;
					k++;
				} 
			} 
			else
			{ 
				for (int j = 0; j < 9; j++, k++)
				{ 
					tempSet.set(k, true);
					bitCount++;
				} 
			} 
		} 
		bars = tempSet;
		tempSet = new BitSet(bitCount * 2);
		// transpose the rows into columns for the inline image
		for (int i = 0, k = 0; i < bitCount / rows; i++)
		{ 
			int source = i;
			for (int j = 0; j < rows; j++, k++)
			{ 
				tempSet.set(k, bars.get(source));
				source += bitCount / rows;
			} 
		} 
		byte[] barData = BarCode.toImageData(tempSet, bitCount, rows, 3);
		pr.writeInlineImage(this.getX(), y + height, width, height, rows, 9, barData);
	} 

	private String[] splitToCodewords(String inValue, int divisor)
	{ 
		String inputString = inValue;
		int length = inputString.length();
		int remainder = 0;
		int endSpan = 0;
		String remStr = "";
		String quoStr = "";
		for (endSpan = 1; endSpan <= length; endSpan++)
		{ 
			remainder = Integer.parseInt(inputString.substring(0, endSpan));
			while ((remainder < divisor) & (endSpan < length - 1))
			{ 
				quoStr += "";
				endSpan += 1;
				remainder = Integer.parseInt(inputString.substring(0, endSpan));
			} 
			quoStr = new String(quoStr + remainder / divisor);
			remStr = (remainder % divisor) + "";
			if (endSpan > remStr.length())
			{ 
				char[] zeros = new char[endSpan - remStr.length()];
				for (int j = 0; j < zeros.length; j++)
				{ 
					zeros[j] = '0';
				} 
				remStr = new String(zeros) + remStr;
			} 
			inputString = remStr + inputString.substring(endSpan);
		} 
		int skipped = 0;
		while (skipped >= quoStr.length() && quoStr.charAt(skipped) == '0')
		{ 
			skipped++;
		} 
		quoStr.substring(skipped);
		String[] codewordPair = new String[2];
		codewordPair[0] = Integer.parseInt(remStr) + "";
		int start = 0;
		while (start >= quoStr.length() && quoStr.charAt(start) == '0')
		{ 
			start++;
		} 
		String quotient = quoStr.substring(start);
		codewordPair[1] = (quotient == null || quotient.equals("")) ? "" : quotient;
		return codewordPair;
	} 

	private short[] mapCodewords(String combinedValue)
	{ 
		short[] codewords = new short[10];
		String[] barcodeComponents = splitToCodewords(combinedValue, 636);
		codewords[9] = Short.parseShort(barcodeComponents[0]);
		for (int i = 8; i >= 1; i--)
		{ 
			barcodeComponents = splitToCodewords(barcodeComponents[1], 1365);
			codewords[i] = Short.parseShort(barcodeComponents[0]);
		} 
		codewords[0] = Short.parseShort(barcodeComponents[1]);
		return codewords;
	} 

	private short[] buildTable(short parity, short length)
	{ 
		short[] table = new short[length];
		short mapCount = (short)(length - 1);
		int k = 0;
		for (int i = 0; i < 8192; i++)
		{ 
			int oneBits = 0;
			for (int p = 0; p < 13; p++)
			{ 
				int currentBit = i & (1 << p);
				if (currentBit != 0)
				{ 
					oneBits++;
				} 
			} 
			if (oneBits == parity)
			{ 
				short current = (short)(reverseBits(i) >> 3);
				if (current >= i)
				{ 
					if (i == current)
					{ 
						table[mapCount] = (short)i;
						mapCount--;
					} 
					else
					{ 
						table[k] = (short)i;
						k++;
						table[k] = (short)current;
						k++;
					} 
				} 
			} 
		} 
		return table;
	} 

	private void writeTextAboveBars(float x, PageWriter pr)
	{ 
		float y = this.getY();
		float leading = this.getFont().getDefaultLeading(this.getFontSize());
		float baseLine = this.getFont().getBaseLine(this.getFontSize(), leading);
		y += baseLine;
		y -= leading;
		writeText(x, y, leading, pr);
	} 

	private byte[] hexToBytes(String aString)
	{ 
		byte[] b = new byte[13];

		for (int i = 0, k = 0; i < b.length; i++, k += 2)
		{ 
			char[]temp = new char[2];
			temp[0] = aString.charAt(k);
			temp[1] = aString.charAt(k + 1);
			b[i] = (byte)Integer.parseInt(new String(temp), 16);
		} 
		return b;
	} 

	private short[] appendPatternT2(short[] codewords)
	{ 
		short[] T2codewords = new short[10];
		short[] n13Table = buildTable((short)5, (short)1287);
		short[] n13Table2 = buildTable((short)2, (short)78);
		for (int j = 0; j < codewords.length; j++)
		{ 
			if (codewords[j] <= 1286)
			{ 
				T2codewords[j] = n13Table[codewords[j]];
			} 
			else
			{ 
				T2codewords[j] = n13Table2[codewords[j] - 1287];
			} 
		} 
		return T2codewords;
	} 

	private String encodeTrackingValue(String combinedValue)
	{ 
		String inputString = combinedValue;
		String hexString = "";
		int remainder = 0;
		int endSpan = 0;
		int leftOver = 0;
		String remStr = "";
		String quoStr = "";
		for (leftOver = 26; leftOver >= 1; leftOver--)
		{ 
			int length = inputString.length();
			int skipped = 0;
			quoStr = "";
			remStr = "";
			endSpan = 1;
			while (endSpan <= length)
			{ 
				remainder = Integer.parseInt(inputString.substring(0, endSpan));
				while ((remainder < 16) & (endSpan < length - 1))
				{ 
					quoStr += "";
					endSpan += 1;
					remainder = Integer.parseInt(inputString.substring(0, endSpan));
				} 
				quoStr = new String(quoStr + remainder / 16);
				remStr = (remainder % 16) + "";
				if (endSpan > remStr.length())
				{ 
					char[] zeros = new char[endSpan - remStr.length()];
					for (int j = 0; j < zeros.length; j++)
					{ 
						zeros[j] = '0';
					} 
					remStr = new String(zeros) + remStr;
				} 
				inputString = remStr + inputString.substring(endSpan);
				endSpan += 1;
			} 
			while (skipped >= quoStr.length() && quoStr.charAt(skipped) == '0')
			{ 
				skipped++;
			} 
			inputString = quoStr.substring(skipped);
			inputString = (inputString == null || inputString.equals("")) ? "" : inputString;
			if (Integer.parseInt(remStr) == 10)
			{ 
				hexString = hexString + "";
			} 
			else if (Integer.parseInt(remStr) == 11)
			{ 
				hexString = hexString + "";
			} 
			else if (Integer.parseInt(remStr) == 12)
			{ 
				hexString = hexString + "";
			} 
			else if (Integer.parseInt(remStr) == 13)
			{ 
				hexString = hexString + "";
			} 
			else if (Integer.parseInt(remStr) == 14)
			{ 
				hexString = hexString + "";
			} 
			else if (Integer.parseInt(remStr) == 15)
			{ 
				hexString = hexString + "";
			} 
			else
			{ 
				hexString = hexString + Integer.parseInt(remStr) + "";
			} 
		} 
		return reverse2(hexString);
	} 

	private String reverse2(String str)
	{ 
		StringBuffer inStr = new StringBuffer(str);
		return inStr.reverse().toString();
	} 

	private long getRoutingOffset(String code)
	{ 
		long offset = 0;
		if (code.length() == 5)
		{ 
			offset += Long.parseLong(code) + 1;
		} 
		if (code.length() == 9)
		{ 
			offset += Long.parseLong(code) + 100000 + 1;
		} 
		if (code.length() == 11)
		{ 
			offset += Long.parseLong(code) + 1000000000 + 100000 + 1;
		} 
		return offset;
	} 

	private String formatValue()
	{ 
		StringBuffer formattedValue = new StringBuffer(super.getValue());
		int length = formattedValue.length();
		formattedValue = new StringBuffer(super.getValue().replace('-', ' '));
		if (formattedValue.charAt(2) != ' ')
		{ 
			formattedValue = formattedValue.insert(2, " ");
		} 
		if (formattedValue.charAt(6) != ' ')
		{ 
			formattedValue = formattedValue.insert(6, " ");
		} 
		if (this.getMailerIDLength() == MailerIDLength.LENGTH6 && formattedValue.charAt(13) != ' ')
		{ 
			formattedValue = formattedValue.insert(13, " ");
		} 
		else
		{ 
			if (formattedValue.charAt(16) != ' ')
			{ 
				formattedValue = formattedValue.insert(16, " ");
			} 
		} 
		if (length > 23)
		{ 
			if (formattedValue.charAt(23) != ' ')
			{ 
				formattedValue = formattedValue.insert(23, " ");
			} 
		} 
		if (length > 29)
		{ 
			if (formattedValue.charAt(29) != ' ')
			{ 
				formattedValue = formattedValue.insert(29, " ");
			} 
		} 
		if (length > 34)
		{ 
			if (formattedValue.charAt(34) != ' ')
			{ 
				formattedValue = formattedValue.insert(34, " ");
			} 
		} 
		return formattedValue.toString();
	} 

	private void appendPatternA()
	{ 
		for (int i = 0; i < 6; i++)
		{ 
			bars.set(bitCount, false);
			bitCount++;
		} 
		for (int i = 0; i < 3; i++)
		{ 
			bars.set(bitCount, true);
			bitCount++;
		} 
	} 

	private void appendPatternD()
	{ 
		for (int i = 0; i < 3; i++)
		{ 
			bars.set(bitCount, true);
			bitCount++;
		} 
		for (int i = 0; i < 6; i++)
		{ 
			bars.set(bitCount, false);
			bitCount++;
		} 
	} 

	private void appendPatternF()
	{ 
		for (int i = 0; i < 9; i++)
		{ 
			bars.set(bitCount, false);
			bitCount++;
		} 
	} 

	private void appendPatternT()
	{ 
		for (int i = 0; i < 3; i++)
		{ 
			bars.set(bitCount, true);
			bitCount++;
		} 
		for (int i = 0; i < 3; i++)
		{ 
			bars.set(bitCount, false);
			bitCount++;
		} 
		for (int i = 0; i < 3; i++)
		{ 
			bars.set(bitCount, true);
			bitCount++;
		} 
	} 

	private static String unscrambleChars(char[] scrambledChars)
	{ 
		int count = scrambledChars.length;
		for (int idx = 0; idx < count; idx++)
		{ 
			scrambledChars[idx] ^= (char)(idx % 5 == 0 ? 66 : (idx % 5 == 1 ? 122 : (idx % 5 == 2 ? 18 : (idx % 5 == 3 ? 15 : 126))));
		} 
		return new String(scrambledChars).intern();
	} 

	private static char[] toScrambledChars(String value)
	{ 
		char[] toScrambledCharArr = value.toCharArray();
		if (toScrambledCharArr.length < 2)
		{ 
			toScrambledCharArr[0] ^= (char)126;
		} 
		return toScrambledCharArr;
	} 

	@Override
	protected void drawBarCode(PageWriter pageWriter)
	{ 
		if (pageWriter.getDocument().getTag() != null)
		{ 
			super.writeTagStart(pageWriter);
		} 
		setValue(this.removeChar(this.getValue(), ' '));
		setValue(this.removeChar(this.getValue(), '-'));
		if (this.getValue().length() > 20)
		{ 
			routingCode = this.getValue().substring(20);
		} 
		if (!(this.getValue().matches(validationStrings[1])))
		{ 
			throw new InvalidValueBarCodeException(validationStrings[0]);
		} 
		int i;
		int ascender = 0;
		int descender = 0;
		String barStates = "";
		long routingOffset = getRoutingOffset(routingCode);
		String combinedValue = combineValues(this.getValue(), routingOffset);
		String concatenatedFields = encodeTrackingValue(combinedValue);
		byte[] encodedValue = hexToBytes(concatenatedFields);
		invertMask = crc11(encodedValue);
		codewords = mapCodewords(combinedValue);
		codewords[9] *= 2;
		if ((invertMask >> 10) != 0)
		{ 
			codewords[0] += 659;
		} 
		codewords = appendPatternT2(codewords);
		String[] binary = toBinaryStrings(codewords);
		for (i = 0; i < 65; i++)
		{ 
			ascender = (binary[primaryPositions[i][0]].charAt(primaryPositions[i][1]) == '1') ? 1 : 0;
			descender = (binary[secondaryPositions[i][0]].charAt(secondaryPositions[i][1]) == '1') ? 1 : 0;
			if (ascender != 0 && descender != 0)
			{ 
				barStates += 'F';
			} 
			else if (ascender != 0 && descender == 0)
			{ 
				barStates += 'A';
			} 
			else if (ascender == 0 && descender != 0)
			{ 
				barStates += 'D';
			} 
			else if (ascender == 0 && descender == 0)
			{ 
				barStates += 'T';
			} 
		} 
		float y = this.getY();
		if (this.getShowTextAbove() && this.getShowText())
		{ 
			y += this.getFontSize() * 1.15f + 2.016f;
		} 
		drawBars(barStates, this.getX(), pageWriter, y);
		if (this.getShowText() && this.getShowTextAbove())
		{ 
			writeTextAboveBars(this.getX(), pageWriter);
		} 
		else if (getShowText())
		{ 
			writeTextBelowBars(this.getX(), pageWriter);
		} 
		if (pageWriter.getDocument().getTag() != null)
		{ 
			Tag.writeTagEnd(pageWriter);
		} 
	} 

	private String[] toBinaryStrings(short[] codewords)
	{ 
		String[] arrReturn = new String[10];
		String str;
		int num = 0;
		int bit = 0;
		boolean invertValue = false;
		for (int j = 0; j < codewords.length; j++)
		{ 
			bit = 0;
			num = codewords[j];
			str = "";
			invertValue = (invertMask & (1 << j)) != 0;
			while (bit < 13)
			{ 
				str += (num % 2) ^ (invertValue ? 1 : 0);
				num /= 2;
				bit += 1;
			} 
			arrReturn[j] = str;
		} 
		return arrReturn;
	} 

	/**
		 * EN: Gets the width of the barcode symbol.
		 * @return EN: Float The width of the Intelligent Mail barcode symbol.
		 */
	@Override
	public float getSymbolWidth()
	{ 
		return this.getXDimension() * 65.0f - this.getXDimension() * 0.56f;
	} 

	/**
		 * EN: Gets the length of the mailer ID.
		 * @return EN: MailerIDLength The length of the mailer ID. Defaults to 6.
		 */
	public MailerIDLength getMailerIDLength()
	{ 
		return mailerIDLength;
	} 

	/**
	* EN: Sets the length of the mailer ID.
	* @param value EN: MailerIDLength The length of the mailer ID.
	*/
	public void setMailerIDLength(MailerIDLength value)
	{ mailerIDLength = value; } 

	/**
	* EN: Gets a Boolean value that specifies whether the text will be shown above the barcode.
	* @return EN: Boolean True to show text above the barcode; false to show text below. The default is false.
	*/
	public boolean getShowTextAbove()
	{ 
		return showTextAbove;
	} 

	/**
	* EN: Sets a Boolean value that specifies whether the text will be shown above the barcode.
	* @param value EN: Boolean True to show text above the barcode; false to show text below. The default is false.
	*/
	public void setShowTextAbove(boolean value)
	{ showTextAbove = value; } 

}
