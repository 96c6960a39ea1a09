/*
 * Bridges one rewarded ad's SDK handler to mediation load and show listeners. loadAd files the
 * load listener in a map shared by all instances, under a placement-and-unit tag, and posts the
 * handler's load to the main thread. The video load callbacks remove the listener by the same tag
 * and report to it. showAd keeps the show listener, which receives show, click, failure and close
 * events. A fully viewed close also gets a reward built from the SDK's name and amount.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.mintegraladapter.mintegral.rewarded.BiddingRewardedAdHandler;
import com.unity3d.mediation.mintegraladapter.mintegral.rewarded.RewardedAdHandler;
import com.unity3d.mediation.mintegraladapter.mintegral.rewarded.TraditionalRewardedAdHandler;

import java.util.concurrent.ConcurrentHashMap;

@Keep
public class MintegralRewardedAd implements IMintegralRewardedAd, RewardVideoListener
{
    /**
     * Shared across instances, so any instance's callback completes the pending load with matching
     * ids, and each tag holds one listener at a time.
     */
    private static final ConcurrentHashMap<String, IMediationRewardedLoadListener> loadListenerTracker = new ConcurrentHashMap<>();

    private final RewardedAdHandler rewardAdHandler;
    /**
     * Replaced on every showAd and never cleared; until the first showAd it is null and show
     * callbacks are ignored.
     */
    private IMediationRewardedShowListener showListener;
    private final RequestData requestData;

    public MintegralRewardedAd(@NonNull Context context,
                               @NonNull RequestData requestData)
    {
        this.requestData = requestData;
        // Bidding requests use the bidding handler and others the traditional one, which the
        // adapters reach only for internal testing.
        if (requestData.isBiddingRequest())
        {
            rewardAdHandler = new BiddingRewardedAdHandler(context, requestData, this);
        }
        else
        {
            rewardAdHandler = new TraditionalRewardedAdHandler(context, requestData, this);
        }
    }

    @Override
    public synchronized void loadAd(@NonNull IMediationRewardedLoadListener loadListener)
    {
        String loadTag = getLoadTag(requestData);
        // A newer load for the same placement and unit replaces the earlier one. The earlier
        // listener fails with TOO_MANY_REQUESTS so it is not left waiting. Put returns the earlier
        // listener in the same step, so a load from another instance cannot slip in between.
        IMediationRewardedLoadListener oldListener = loadListenerTracker.put(loadTag, loadListener);
        if (oldListener != null)
        {
            oldListener.onFailed(AdapterLoadError.TOO_MANY_REQUESTS,
                    "Mintegral experienced a load error: Load attempt for " +
                            loadTag + " has been cancelled due to new load started for the same " +
                            loadTag + ".");
        }
        // Posting queues the load for the main thread, so it runs after this method returns and
        // after the listener is in the map.
        new Handler(Looper.getMainLooper()).post(rewardAdHandler::load);
    }

    @Override
    public void showAd(@NonNull final IMediationRewardedShowListener showListener)
    {
        // Stored before isReady is checked, so the AD_NOT_LOADED failure also goes out through the
        // field.
        this.showListener = showListener;
        if (rewardAdHandler.isReady())
        {
            rewardAdHandler.show();
        }
        else
        {
            this.showListener.onFailed(AdapterShowError.AD_NOT_LOADED, "Ad is not loaded");
        }
    }

    /**
     * Only onVideoLoadSuccess finishes a load, so this earlier success is not reported.
     */
    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds)
    {
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds)
    {
        String adTag = getLoadTag(mBridgeIds);
        // remove takes the listener out, so a second callback for the same tag reports nothing.
        IMediationRewardedLoadListener listener = loadListenerTracker.remove(adTag);
        if (listener != null)
        {
            listener.onLoaded();
        }
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String message)
    {
        String adTag = getLoadTag(mBridgeIds);
        IMediationRewardedLoadListener listener = loadListenerTracker.remove(adTag);
        if (listener != null)
        {
            // Any video load failure becomes NO_FILL and keeps the SDK's message.
            listener.onFailed(AdapterLoadError.NO_FILL, message);
        }
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds)
    {
        if (showListener != null)
        {
            showListener.onShown();
            showListener.onImpression();
        }
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo)
    {
        if (showListener != null)
        {
            // Closed is always reported before any reward, and a close without a complete view
            // gives no reward.
            showListener.onClosed();
            if (rewardInfo.isCompleteView())
            {
                try
                {
                    // Amount "10" parses to 10.0f and is reported as "10.0". "ten" throws
                    // NumberFormatException and a null amount throws NullPointerException, and in
                    // either case no reward is reported.
                    float amount = Float.parseFloat(rewardInfo.getRewardAmount());
                    showListener.onUserRewarded(new MintegralReward(rewardInfo.getRewardName(), amount));
                }
                catch (NumberFormatException | NullPointerException e)
                {
                    // do an explicit no-op
                }
            }
        }
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String message)
    {
        if (showListener != null)
        {
            showListener.onFailed(AdapterShowError.AD_NETWORK_ERROR, message);
        }
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds)
    {
        if (showListener != null)
        {
            showListener.onClicked();
        }
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds)
    {
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds)
    {
    }

    private String getLoadTag(RequestData requestData)
    {
        if (requestData == null)
        {
            return "";
        }

        return getLoadTag(requestData.getPlacementId(), requestData.getUnitId());
    }

    private String getLoadTag(MBridgeIds mBridgeIds)
    {
        // A null id set gives a tag that loadAd never stores, since its tags always hold the
        // formatted text, so the callback finds no listener.
        if (mBridgeIds == null)
        {
            return "";
        }

        return getLoadTag(mBridgeIds.getPlacementId(), mBridgeIds.getUnitId());
    }

    private String getLoadTag(String placementId, String unitId)
    {
        // Placement "p1" and unit "u1" give "Placement: p1 / AdUnit: u1", and a null id appears as
        // "null".
        return String.format("Placement: %s / AdUnit: %s", placementId, unitId);
    }
}
