// Stand-in for the ad SDK: a request for one ad unit; there is no ad network here to send it to.
package com.yandex.mobile.ads.common;

public final class AdRequest {

    public static final class Builder {

        public Builder(String adUnitId) {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
