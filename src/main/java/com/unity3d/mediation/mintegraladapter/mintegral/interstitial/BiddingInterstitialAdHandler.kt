/*
 * Handles interstitial ads won through bidding. It builds the Mintegral bid handler for the
 * request's placement and unit and loads the ad markup carried in RequestData. Readiness checks
 * and show both use that bid.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.interstitial

import android.content.Context

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

class BiddingInterstitialAdHandler(
    context: Context,
    private val requestData: RequestData,
    listener: NewInterstitialListener,
) : InterstitialAdHandler {
    /**
     * The listener is set here, before any load, so it is already in place for callbacks triggered
     * by load.
     */
    private val adHandler =
        MBBidInterstitialVideoHandler(context, requestData.placementId, requestData.unitId).apply {
            setInterstitialVideoListener(listener)
        }

    override fun load() {
        adHandler.loadFromBid(requestData.adm)
    }

    override fun isReady(): Boolean {
        return adHandler.isBidReady
    }

    override fun show() {
        adHandler.showFromBid()
    }
}
