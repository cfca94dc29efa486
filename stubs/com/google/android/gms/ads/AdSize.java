// Stand-in for the ad service's AdSize: a banner's size in dp. Nothing is fetched.
package com.google.android.gms.ads;

public final class AdSize {

    /** The preview screen's banner. */
    public static final AdSize i = new AdSize(320, 50);
    /** The success screen's banner. */
    public static final AdSize k = new AdSize(300, 250);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
