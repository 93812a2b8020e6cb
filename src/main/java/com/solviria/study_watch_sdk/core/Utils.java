package com.solviria.study_watch_sdk.core;

/**
 * Byte helpers shared by the enums and packets.
 */
public class Utils {

    /**
     * Each byte as a "0x%02X" string, for printing ids.
     */
    public static String[] getHexArray(byte[] data) {
        String[] res = new String[data.length];
        for (int i = 0; i < data.length; i++) res[i] = String.format("0x%02X", data[i]);
        return res;
    }

    /**
     * Joins the bytes into one number: little-endian unless bigEndian, unsigned unless signed.
     */
    public static long joinMultiLengthPackets(byte[] data, boolean bigEndian, boolean signed) {
        long res = 0;
        for (int i = 0; i < data.length; i++) {
            res = (res << 8) | (data[bigEndian ? i : data.length - 1 - i] & 0xFF);
        }
        if (signed && data.length > 0 && data.length < 8) {
            int shift = 64 - 8 * data.length;
            res = (res << shift) >> shift;
        }
        return res;
    }

    /**
     * Turns a list of values into rows of [index, value].
     */
    public static long[][] addIndexToArray(long[] data) {
        long[][] res = new long[data.length][];
        for (int i = 0; i < data.length; i++) res[i] = new long[]{i, data[i]};
        return res;
    }
}
