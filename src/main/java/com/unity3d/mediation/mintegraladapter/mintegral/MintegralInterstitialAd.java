/*
 * Bridges one interstitial's SDK handler to mediation load and show listeners. loadAd files the
 * load listener in a map shared by all instances, keyed by placement and unit ids, and posts the
 * handler's load to the main thread. The SDK's resource callbacks find the listener by the same
 * ids and remove it as they report. showAd keeps the show listener on the instance, and the show,
 * click, close and failure callbacks forward to it.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.mintegraladapter.mintegral.interstitial.BiddingInterstitialAdHandler;
import com.unity3d.mediation.mintegraladapter.mintegral.interstitial.InterstitialAdHandler;
import com.unity3d.mediation.mintegraladapter.mintegral.interstitial.TraditionalInterstitialAdHandler;

import java.util.concurrent.ConcurrentHashMap;

@Keep
public class MintegralInterstitialAd implements IMintegralInterstitialAd, NewInterstitialListener
{
    /**
     * Being static, it lets a callback on any instance finish the pending load with matching ids,
     * and at most one load waits per tag.
     */
    private static final ConcurrentHashMap<String, IMediationInterstitialLoadListener> loadListenerTracker = new ConcurrentHashMap<>();

    private final InterstitialAdHandler interstitialAdHandler;
    /**
     * Set by each showAd and never cleared, and show callbacks that arrive before any showAd are
     * dropped.
     */
    private IMediationInterstitialShowListener showListener;
    private final RequestData requestData;

    public MintegralInterstitialAd(@NonNull Context context,
                                   @NonNull RequestData requestData)
    {
        this.requestData = requestData;
        // Through the adapters, the traditional handler is loaded only for internal testing
        // requests, because their load rejects other non-bidding requests.
        if (requestData.isBiddingRequest())
        {
            interstitialAdHandler = new BiddingInterstitialAdHandler(context, requestData, this);
        }
        else
        {
            interstitialAdHandler = new TraditionalInterstitialAdHandler(context, requestData, this);
        }
    }

    @Override
    public synchronized void loadAd(@NonNull IMediationInterstitialLoadListener loadListener)
    {
        String loadTag = getLoadTag(requestData);
        // A newer load for the same placement and unit replaces the earlier one. The earlier
        // listener fails with TOO_MANY_REQUESTS so it is not left waiting. Put returns the earlier
        // listener in the same step, so a load from another instance cannot slip in between.
        IMediationInterstitialLoadListener oldListener = loadListenerTracker.put(loadTag, loadListener);
        if (oldListener != null)
        {
            oldListener.onFailed(AdapterLoadError.TOO_MANY_REQUESTS,
                    "Mintegral experienced a load error: Load attempt for " +
                            loadTag + " has been cancelled due to new load started for the same " +
                            loadTag + ".");
        }
        // The SDK load starts on the main thread after loadAd returns, so the listener is already
        // tracked when callbacks can arrive.
        new Handler(Looper.getMainLooper()).post(interstitialAdHandler::load);
    }

    @Override
    public void showAd(@NonNull final IMediationInterstitialShowListener showListener)
    {
        // Stored before the readiness check, so it stays set even after an AD_NOT_LOADED failure.
        this.showListener = showListener;
        if (interstitialAdHandler.isReady())
        {
            interstitialAdHandler.show();
        }
        else
        {
            this.showListener.onFailed(AdapterShowError.AD_NOT_LOADED, "Ad is not loaded");
        }
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds)
    {
        // Ids with placement "p1" and unit "u1" give "Placement: p1 / AdUnit: u1", the tag loadAd
        // stored. remove makes a repeat callback find nothing.
        String loadTag = getLoadTag(mBridgeIds);
        IMediationInterstitialLoadListener listener = loadListenerTracker.remove(loadTag);
        if (listener != null)
        {
            listener.onLoaded();
        }
    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String message)
    {
        String loadTag = getLoadTag(mBridgeIds);
        IMediationInterstitialLoadListener listener = loadListenerTracker.remove(loadTag);
        if (listener != null)
        {
            // Every resource failure is reported as NO_FILL, with the SDK message as given.
            listener.onFailed(AdapterLoadError.NO_FILL, message);
        }
    }

    /**
     * Campaign success is not reported, and the load counts as done only at onResourceLoadSuccess.
     */
    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds)
    {
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds)
    {
        // One SDK show event reports both shown and impression, in that order.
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
            showListener.onClosed();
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
    public void onAdClicked(MBridgeIds mBridgeIds)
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

    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo)
    {
    }

    private String getLoadTag(RequestData requestData)
    {
        // loadAd always passes this instance's request data, which the constructor already
        // dereferenced, so its tags always hold the formatted text.
        if (requestData == null)
        {
            return "";
        }

        return getLoadTag(requestData.getPlacementId(), requestData.getUnitId());
    }

    private String getLoadTag(MBridgeIds mBridgeIds)
    {
        // A null id set gives a tag that no loadAd stores, so such a callback finds no listener.
        if (mBridgeIds == null)
        {
            return "";
        }

        return getLoadTag(mBridgeIds.getPlacementId(), mBridgeIds.getUnitId());
    }

    private String getLoadTag(String placementId, String unitId)
    {
        // Null ids appear as "null" in the tag rather than causing an error.
        return String.format("Placement: %s / AdUnit: %s", placementId, unitId);
    }
}
