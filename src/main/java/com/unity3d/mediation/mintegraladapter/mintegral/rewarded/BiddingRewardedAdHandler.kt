package com.unity3d.mediation.mintegraladapter.mintegral.rewarded

import android.content.Context

import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.RewardVideoListener
import com.mbridge.msdk.video.bt.module.b.g_2
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

/**
 * Rewarded handler for ads won through header bidding.
 */
class BiddingRewardedAdHandler(
    context: Context,
    private val requestData: RequestData,
    listener: RewardVideoListener
) : RewardedAdHandler {

    private val adHandler =
        MBBidRewardVideoHandler(context, requestData.placementId, requestData.unitId).apply {
            // The listener is cast to the SDK type g_2; if it is not that type, this throws at
            // construction.
            setRewardVideoListener(listener as g_2?)
        }

    override fun load() {
        // Loads from the bid markup in requestData.adm; isReady and show must use the bid variants
        // to match.
        adHandler.loadFromBid(requestData.adm)
    }

    override fun isReady(): Boolean {
        return adHandler.isBidReady
    }

    override fun show() {
        adHandler.showFromBid()
    }
}
