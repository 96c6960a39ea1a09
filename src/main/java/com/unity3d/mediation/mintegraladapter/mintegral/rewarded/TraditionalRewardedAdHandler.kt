/*
 * Handles rewarded ads fetched without a bid. It wraps a Mintegral reward video handler for the
 * request's placement and unit and attaches the listener at construction. It forwards load,
 * isReady and show without any ad markup.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.rewarded

import android.content.Context

import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.RewardVideoListener
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

class TraditionalRewardedAdHandler(
    context: Context,
    requestData: RequestData,
    listener: RewardVideoListener
) : RewardedAdHandler {

    private val adHandler =
        MBRewardVideoHandler(context, requestData.placementId, requestData.unitId).apply {
            setRewardVideoListener(listener)
        }

    override fun load() {
        adHandler.load()
    }

    override fun isReady(): Boolean {
        return adHandler.isReady
    }

    override fun show() {
        adHandler.show()
    }
}
