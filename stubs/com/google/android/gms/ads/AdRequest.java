// Stand-in for the ad service's AdRequest: carries nothing, since nothing is fetched.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
