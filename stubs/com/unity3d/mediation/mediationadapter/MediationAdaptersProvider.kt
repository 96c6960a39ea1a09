/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

/**
 * What an ad network's module hands to the host: its identity, versions and adapters.
 */
abstract class MediationAdaptersProvider {
    abstract fun getAdNetwork(): AdNetwork

    abstract fun getAdNetworkSdkVersion(): String

    abstract fun getAdapterVersion(): String

    abstract fun getInitializationAdapter(): IMediationInitializationAdapter

    abstract fun getInterstitialAdAdapter(): IMediationInterstitialAdapter

    abstract fun getRewardAdAdapter(): IMediationRewardedAdapter
}
