// Stand-in for the ads SDK, which no registry serves: no ad service exists here, so no ad ever loads.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        callback.onRewardedAdFailedToLoad(new LoadAdError());
    }
}
