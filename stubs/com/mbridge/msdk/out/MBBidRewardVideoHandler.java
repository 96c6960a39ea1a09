/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.out;

import android.content.Context;

/**
 * A rewarded ad won through bidding: loaded from its bid markup.
 */
public class MBBidRewardVideoHandler extends MBRewardVideoHandler
{
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId)
    {
        super(context, placementId, unitId);
    }
}
