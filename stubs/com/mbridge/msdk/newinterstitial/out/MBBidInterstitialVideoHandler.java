/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

/**
 * An interstitial ad won through bidding: loaded from its bid markup.
 */
public class MBBidInterstitialVideoHandler extends MBNewInterstitialHandler
{
    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId)
    {
        super(context, placementId, unitId);
    }
}
