// Stand-in for the ad SDK: told when the SDK has started.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
