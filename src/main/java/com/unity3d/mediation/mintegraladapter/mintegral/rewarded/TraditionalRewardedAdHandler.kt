package com.unity3d.mediation.mintegraladapter.mintegral.rewarded

import android.content.Context

import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.RewardVideoListener
import com.mbridge.msdk.video.bt.module.b.g_2
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

/**
 * Rewarded handler for ordinary non-bidding requests; it never reads adm.
 */
class TraditionalRewardedAdHandler(
    context: Context,
    requestData: RequestData,
    listener: RewardVideoListener
) : RewardedAdHandler {

    private val adHandler =
        MBRewardVideoHandler(context, requestData.placementId, requestData.unitId).apply {
            // Cast to the SDK type g_2; a listener of any other type throws when the handler is
            // built.
            setRewardVideoListener(listener as g_2?)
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
