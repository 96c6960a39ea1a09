/*
 * Handles rewarded ads won through bidding. The Mintegral bid reward handler loads the ad markup
 * carried in RequestData, and readiness checks and show both use that bid. The listener is
 * attached at construction, so it is set before load runs.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.rewarded

import android.content.Context

import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.RewardVideoListener
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

class BiddingRewardedAdHandler(
    context: Context,
    private val requestData: RequestData,
    listener: RewardVideoListener
) : RewardedAdHandler {

    private val adHandler =
        MBBidRewardVideoHandler(context, requestData.placementId, requestData.unitId).apply {
            setRewardVideoListener(listener)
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
