/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter.ad.interstitial;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface IMediationInterstitialAdapter
{
    IMediationInterstitialAd createAd(Context context, MediationAdapterConfiguration mediationAdapterConfiguration);
}
