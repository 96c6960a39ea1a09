/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.out;

import android.content.Context;

/**
 * A rewarded ad for one placement and unit. A shown ad closes as a complete view with the reward
 * set by setReward.
 */
public class MBRewardVideoHandler extends AdHandlerStandIn
{
    private static volatile String rewardName = "reward";
    private static volatile String rewardAmount = "1";

    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId)
    {
        super(placementId, unitId);
    }

    /** The reward name and amount text that every rewarded ad grants from now on. */
    public static void setReward(String name, String amountText)
    {
        rewardName = name;
        rewardAmount = amountText;
    }

    public void setRewardVideoListener(RewardVideoListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onLoaded(MBridgeIds ids)
    {
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    @Override
    protected void onLoadFailed(MBridgeIds ids, String reason)
    {
        listener.onVideoLoadFail(ids, reason);
    }

    @Override
    protected void onShown(MBridgeIds ids)
    {
        listener.onAdShow(ids);
    }

    @Override
    protected void onShowFailed(MBridgeIds ids, String reason)
    {
        listener.onShowFail(ids, reason);
    }

    @Override
    protected void onClosed(MBridgeIds ids)
    {
        listener.onVideoComplete(ids);
        // Always a complete view, unlike the real SDK, where closing a video early reports an
        // incomplete one.
        listener.onAdClose(ids, new RewardInfo(true, rewardName, rewardAmount));
    }
}
