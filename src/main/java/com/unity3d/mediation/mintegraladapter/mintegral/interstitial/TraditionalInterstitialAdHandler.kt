/*
 * Handles interstitial ads fetched without a bid. It wraps a Mintegral new-interstitial handler
 * for the request's placement and unit, attaches the listener at construction, and forwards load,
 * isReady and show unchanged. Unlike the bidding variant, it uses no ad markup.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.interstitial

import android.content.Context

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

class TraditionalInterstitialAdHandler(
    context: Context,
    requestData: RequestData,
    listener: NewInterstitialListener
) : InterstitialAdHandler {

    private val interstitialAdHandler =
        MBNewInterstitialHandler(context, requestData.placementId, requestData.unitId).apply {
            setInterstitialVideoListener(listener)
        }

    override fun load() {
        interstitialAdHandler.load()
    }

    override fun isReady(): Boolean {
        return interstitialAdHandler.isReady
    }

    override fun show() {
        interstitialAdHandler.show()
    }
}
