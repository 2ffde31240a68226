package ads;

import android.content.Context;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import app.board.InterstitialLoader;

/**
 * Hears the ad SDK: its start-up, and each interstitial loaded, which is handed on to
 * InterstitialLoader.interstitialAd for Main to show.
 */
public final class AdLoadListener implements InitializationListener, InterstitialAdLoadListener {

    public AdLoadListener(Context context) {
    }

    @Override
    public void onInitializationCompleted() {
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialLoader.interstitialAd = interstitialAd;
    }
}
