package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError; the stand-in's loads do not fail. */
public class LoadAdError extends AdError {

    LoadAdError(String message) {
        super(message);
    }
}
