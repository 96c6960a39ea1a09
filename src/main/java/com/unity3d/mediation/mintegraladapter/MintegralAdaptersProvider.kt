/*
 * Describes the Mintegral network to the mediation layer by reporting the network id, a fixed SDK
 * version string and the adapter version. It also creates adapters on request, building a fresh
 * adapter on every call, so callers never share adapter state through it.
 */
package com.unity3d.mediation.mintegraladapter

import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

class MintegralAdaptersProvider : MediationAdaptersProvider() {

    companion object {
        private const val adapterVersion = "1.0.0"

        /**
         * MintegralModuleInitializer uses this value as the key when it registers the provider.
         */
        val adNetwork: AdNetwork = AdNetwork.MINTEGRAL
    }

    override fun getAdNetwork(): AdNetwork {
        return adNetwork
    }

    override fun getAdNetworkSdkVersion(): String {
        return "MAL_16.1.31"
    }

    override fun getAdapterVersion(): String {
        return adapterVersion
    }

    override fun getInitializationAdapter(): IMediationInitializationAdapter {
        return InitializationAdapter()
    }

    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter {
        return InterstitialAdapter()
    }

    override fun getRewardAdAdapter(): IMediationRewardedAdapter {
        return RewardedAdapter()
    }
}
