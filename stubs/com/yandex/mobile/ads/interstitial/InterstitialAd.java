// Stand-in for the ad SDK: a loaded full-screen ad. There is no ad network here, so showing it
// shows nothing.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public final class InterstitialAd {

    public void show(Activity activity) {
    }
}
