/*
 * Loads a new interstitial with a fresh default request. InterstitialAdListener posts it five
 * seconds after a failed load.
 */
package com.synotor.pacybitsfut20;

import com.google.android.gms.ads.AdRequest;

final class ShowInterstitialTask implements Runnable {
    public static final ShowInterstitialTask INSTANCE = new ShowInterstitialTask();

    @Override
    public final void run() {
        MainActivity.Companion.getInterstitial().loadAd(new AdRequest.Builder().build());
    }
}
