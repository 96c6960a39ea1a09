/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.out;

/**
 * How a shown ad ended: whether it was watched to the end, and the reward's name and amount text.
 */
public class RewardInfo
{
    private final boolean completeView;
    private final String rewardName;
    private final String rewardAmount;

    public RewardInfo(boolean completeView, String rewardName, String rewardAmount)
    {
        this.completeView = completeView;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public boolean isCompleteView()
    {
        return completeView;
    }

    public String getRewardName()
    {
        return rewardName;
    }

    public String getRewardAmount()
    {
        return rewardAmount;
    }
}
