/*
 * Abstracts SDK initialization and creation of interstitial and rewarded ad objects, so the
 * adapters can take an implementation other than MintegralAds.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface IMintegralAds
{
    /**
     * Returns nothing directly, and MintegralAds reports through initListener, at times before
     * returning.
     */
    void initialize(@NonNull final Context context, @NonNull final RequestData requestData,
                    @NonNull final IMediationInitializationListener initListener);
    IMintegralInterstitialAd createInterstitial(@NonNull final Context context, @NonNull final RequestData requestData);
    IMintegralRewardedAd createRewarded(@NonNull final Context context, @NonNull final RequestData requestData);
}
