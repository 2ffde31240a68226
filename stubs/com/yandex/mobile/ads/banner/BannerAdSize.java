// Stand-in for the ad SDK: a sticky banner's size; there is no ad network here to use it.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {

    public static BannerAdSize sticky(Context context, int width) {
        return new BannerAdSize();
    }
}
