package com.elnezo.cuebiqsdk.utils;

import m.l_2;
import m.m_2;

/**
 * MathUtils: util math functions
 */
public final class MathUtils {

    /** Earth's radius in meters. */
    public static final int EARTH_RADIUS_IN_METERS = 6378137;

    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    public static final MathUtils INSTANCE = new MathUtils();
    private MathUtils() {}

    /**
     * Given two integers calculates the ratio in percentage
     * @param b numerator
     * @param a denominator
     * @return a number representing the percentage ratio between a and b. Null if a == 0
     */
    public final Float calculatePercentage(int b, int a) {
        Object result;
        try {
            result = b / a * 100.0F;
            l_2.a(result);
        } catch (Throwable e) {
            result = m_2.a(e);
            l_2.a(result);
        }
        // a failed computation (e.g. division by zero) yields null
        return (Float) (l_2.b(result) ? null : result);
    }

    public final double cos(double d) {
        return Math.cos(d);
    }

    /**
     * The angle is in radians, because cos passes it straight to Math.cos.
     */
    public final double hav(double angole) {
        // Haversine of the angle: hav(0) = 0, hav(PI/2) = 0.5, hav(PI) = 1.
        return ((double)1 - cos(angole)) / ((double)2);
    }
}
