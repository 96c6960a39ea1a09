/*
 * Loads and shows one SDK rewarded ad, with load results going to the load listener and show
 * events to the show listener.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;

public interface IMintegralRewardedAd
{
    void loadAd(@NonNull final IMediationRewardedLoadListener listener);
    void showAd(@NonNull final IMediationRewardedShowListener listener);
}
