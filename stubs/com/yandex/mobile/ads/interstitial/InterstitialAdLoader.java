// Stand-in for the ad SDK's interstitial loader: there is no ad network here, so every request
// loads at once an ad whose show does nothing.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;

public final class InterstitialAdLoader {

    public InterstitialAdLoader(Context context) {
    }

    public void loadAd(AdRequest adRequest, InterstitialAdLoadListener listener) {
        listener.onAdLoaded(new InterstitialAd());
    }
}
