/*
 * Carries a reward's name and amount to the mediation reward interface, giving the amount back as
 * text.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward;

public class MintegralReward implements IMediationReward
{
    private final String rewardName;
    private final float rewardAmount;

    public MintegralReward(final String rewardName, final float rewardAmount)
    {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    @NonNull
    @Override
    public String getType()
    {
        return rewardName;
    }

    @NonNull
    @Override
    public String getAmount()
    {
        // String.valueOf turns 10f into "10.0" and 2.5f into "2.5".
        return String.valueOf(rewardAmount);
    }
}
