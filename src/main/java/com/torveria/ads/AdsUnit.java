package com.torveria.ads;

/**
 * Ad unit ids of the banner and the interstitial. These are Google's published sample ad units,
 * which always serve test ads.
 */
public class AdsUnit {

    public static final String BANNER = "ca-app-pub-3940256099942544/9214589741";

    public static final String INTERSTITIAL_AD_ID = "ca-app-pub-3940256099942544/1033173712";
}
