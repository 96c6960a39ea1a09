/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter.ad.interstitial;

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;

public interface IMediationInterstitialLoadListener
{
    void onLoaded();

    void onFailed(AdapterLoadError error, String message);
}
