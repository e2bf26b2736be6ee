package com.synotor.pacybitsfut20;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Retries the interstitial 5 seconds after a failed load. In onAdClosed(), it reports to the reward manager
 * and loads the next interstitial.
 */
public final class InterstitialAdListener extends AdListener {
    InterstitialAdListener() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        new Handler().postDelayed(ShowInterstitialTask.INSTANCE, 5000L);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        MyApplication.Companion.getServerHelper().onAdClosed();
        MainActivity.Companion.getInterstitial().loadAd(new AdRequest.Builder().build());
    }
}
