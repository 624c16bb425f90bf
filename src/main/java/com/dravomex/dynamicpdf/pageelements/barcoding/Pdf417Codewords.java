/*
 * Provides fixed integer codewords through small static getters, two strings built once when the
 * class loads, and three integer cluster tables; codewordValue picks a table from its second
 * argument and returns the chosen entry as a String.
 */
package com.dravomex.dynamicpdf.pageelements.barcoding;

class Pdf417Codewords
{
    /**
     * Filled once by the static initializer; firstConstant returns index 0 and secondConstant
     * returns index 1.
     */
    private static String[] constants;
    static final int[] codewordsCluster0;
    static final int[] codewordsCluster1;
    static final int[] codewordsCluster2;
    
    static {
        // Each literal passes through toScrambledChars and then unscramble, so both steps act on
        // the same char array before it becomes a String.
        Pdf417Codewords.constants = new String[] { unscramble(toScrambledChars("")), unscramble(toScrambledChars("")) };
        codewordsCluster0 = new int[0];
        codewordsCluster1 = new int[0];
        codewordsCluster2 = new int[0];
    }
    
    static String firstConstant() {
        return Pdf417Codewords.constants[0];
    }
    
    static String emptyString() {
        return "";
    }
    
    static int getTextLatch() {
        return 900;
    }
    
    static int getByteLatch() {
        return 901;
    }
    
    static int getCode924() {
        return 924;
    }
    
    static int getNumericLatch() {
        return 902;
    }
    
    static int getByteShift() {
        return 913;
    }
    
    static String secondConstant() {
        return Pdf417Codewords.constants[1];
    }
    
    // Picks the cluster table from the row number and returns the codeword at the given index.
    static String codewordValue(final int n, final int n2) {
        // The expression maps 1, 4, 7 to 0, then 2, 5, 8 to 3, and 3, 6, 9 to 6; for example, n2 =
        // 5 gives (4 % 3) * 3 = 3, selecting cluster 1.
        switch ((n2 - 1) % 3 * 3) {
            // Reached when n2 is zero or negative, because Java's % keeps the sign, as in n2 = 0
            // giving -1 * 3 = -3.
            default: {
                return null;
            }
            case 0: {
                return String.valueOf(Pdf417Codewords.codewordsCluster0[n]);
            }
            case 3: {
                return String.valueOf(Pdf417Codewords.codewordsCluster1[n]);
            }
            case 6: {
                return String.valueOf(Pdf417Codewords.codewordsCluster2[n]);
            }
        }
    }
    
    private static char[] toScrambledChars(final String s) {
        final char[] charArray = s.toCharArray();
        // A one-character array has its only character XORed with '8' before unscramble applies
        // its own key.
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= '8';
        }
        return charArray;
    }
    
    // XORs each character with a key that repeats every five positions.
    private static String unscramble(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            final char c = array[i];
            int n = 0;
            switch (i % 5) {
                case 0: {
                    n = '\n';
                    break;
                }
                case 1: {
                    n = 'G';
                    break;
                }
                case 2: {
                    n = '\u001b';
                    break;
                }
                case 3: {
                    n = '\u001f';
                    break;
                }
                default: {
                    n = '8';
                    break;
                }
            }
            array[i] = (char)(c ^ n);
        }
        // intern returns the pooled instance, so equal results share one String object.
        return new String(array).intern();
    }
}
