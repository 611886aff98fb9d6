package com.elnezo.cuebiqsdk.utils;

import kotlin.ResultKt;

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
            result = (float) (b * 100 / a);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // a failed computation (e.g. division by zero) yields null
        return (Float) (result instanceof Float ? result : null);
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
