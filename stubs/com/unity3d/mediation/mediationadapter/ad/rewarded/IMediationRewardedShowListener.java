/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter.ad.rewarded;

import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

public interface IMediationRewardedShowListener
{
    void onShown();

    void onImpression();

    void onClicked();

    void onClosed();

    void onUserRewarded(IMediationReward reward);

    void onFailed(AdapterShowError error, String message);
}
