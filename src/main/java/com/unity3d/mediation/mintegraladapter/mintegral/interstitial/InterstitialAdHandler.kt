/*
 * Defines the load, readiness and show contract that both interstitial handler variants implement.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.interstitial

interface InterstitialAdHandler {
    fun load()
    fun isReady(): Boolean
    fun show()
}
