/*
 * Defines the readiness, load and show contract that both rewarded handler variants implement.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.rewarded

interface RewardedAdHandler {
    fun isReady(): Boolean
    fun load()
    fun show()

}
