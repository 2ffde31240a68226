/*
 * Clears the shared interstitialAd and starts loading a new interstitial. The ad unit id is read
 * from string resources, and results go to an AdLoadListener built from the same context; the call
 * only starts the request.
 */
package app.board;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import ads.AdLoadListener;
import style_7.classicsolitaire_7.R;

public abstract class InterstitialLoader {

    public static InterstitialAd interstitialAd;

    public static void loadAd(Context context) {
        interstitialAd = null;
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context);
        final AdLoadListener adLoadListener = new AdLoadListener(context);
        interstitialAdLoader.loadAd(new AdRequest.Builder(context.getString(R.string.yandex_interstitial_id)).build(),
                adLoadListener);
    }
}
