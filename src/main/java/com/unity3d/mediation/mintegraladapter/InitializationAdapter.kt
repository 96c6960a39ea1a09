/*
 * Bridges the mediation initialization contract to Mintegral. initialize builds request data from
 * the configuration, hands it to the MintegralAds object and relays the outcome to the caller's
 * listener. getHeaderBiddingToken reads the buyer token from the Mintegral bid manager and returns
 * it synchronously, without checking whether initialize has run.
 */
package com.unity3d.mediation.mintegraladapter

import android.content.Context

import com.mbridge.msdk.mbbid.out.BidManager
import com.unity3d.mediation.mediationadapter.AdUnitFormat
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError
import com.unity3d.mediation.mintegraladapter.mintegral.MintegralAds
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

class InitializationAdapter private constructor(
    private val mintegralAds: MintegralAds
) : IMediationInitializationAdapter {

    /**
     * The public constructor always uses the shared MintegralAds instance, while the private one
     * accepts any MintegralAds.
     */
    constructor() : this(MintegralAds.mintegralAds)

    override fun initialize(
        context: Context,
        listener: IMediationInitializationListener,
        parameters: MediationAdapterConfiguration,
    ) {
        val data = RequestData.create(parameters)
        mintegralAds.initialize(context, data, object : IMediationInitializationListener {
            override fun onInitialized() {
                listener.onInitialized()
            }

            // Whatever error the inner layer reports, the caller always receives
            // ADAPTER_AD_NETWORK_ERROR; the original error and message survive only inside the
            // text.
            override fun onFailed(error: AdapterInitializationError, msg: String) {
                listener.onFailed(
                    AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                    "Mintegral SDK has failed Initialization. Reason $error $msg",
                )
            }
        })
    }

    override fun getHeaderBiddingToken(
        context: Context,
        adUnitFormat: AdUnitFormat,
        listener: IHeaderBiddingTokenFetchListener
    ) {
        // Fetch bidder token.
        val token = BidManager.getBuyerUid(context)
        listener.onHeaderBiddingTokenReceived(token)
    }
}
