// Stand-in for the ad SDK's entry point: there is no ad network here. Consent changes nothing, and
// start-up is reported done at once.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class YandexAds {

    public static void setUserConsent(boolean consent) {
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
