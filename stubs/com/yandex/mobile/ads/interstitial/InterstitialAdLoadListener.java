// Stand-in for the ad SDK: told when an interstitial has loaded.
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd interstitialAd);
}
