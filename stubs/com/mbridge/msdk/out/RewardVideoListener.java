/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.out;

import com.mbridge.msdk.video.bt.module.b.g_2;

public interface RewardVideoListener extends g_2
{
}
