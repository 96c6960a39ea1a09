/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.AdHandlerStandIn;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * An interstitial ad for one placement and unit.
 */
public class MBNewInterstitialHandler extends AdHandlerStandIn
{
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId)
    {
        super(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onLoaded(MBridgeIds ids)
    {
        listener.onLoadCampaignSuccess(ids);
        listener.onResourceLoadSuccess(ids);
    }

    @Override
    protected void onLoadFailed(MBridgeIds ids, String reason)
    {
        listener.onResourceLoadFail(ids, reason);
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
        // No click is ever reported here; the real SDK calls onAdClicked on a tap.
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo(true, null, null));
    }
}
