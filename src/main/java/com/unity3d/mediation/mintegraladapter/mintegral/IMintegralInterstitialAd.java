/*
 * Loads and shows one SDK interstitial, reporting to the mediation load and show listeners passed
 * to each call.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;

public interface IMintegralInterstitialAd
{
    void loadAd(@NonNull final IMediationInterstitialLoadListener listener);
    void showAd(@NonNull final IMediationInterstitialShowListener listener);
}
