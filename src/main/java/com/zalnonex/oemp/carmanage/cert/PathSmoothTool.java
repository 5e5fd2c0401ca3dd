/*
 * Holds one setting for smoothing a recorded track: the number of passes, 3 by default.
 */
package com.zalnonex.oemp.carmanage.cert;

/**
 * Settings for smoothing a recorded track before it is drawn. intensity is how many smoothing
 * passes a track would get; CarCertActivity sets it but still draws the raw points.
 */
public class PathSmoothTool {

    /**
     * No bound is enforced, so zero or negative values are stored as given.
     */
    private int intensity = 3;

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
}
