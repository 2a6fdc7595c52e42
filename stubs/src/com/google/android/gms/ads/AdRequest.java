package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: the stand-in asks no ad server. */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
