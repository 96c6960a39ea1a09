/*
 * Runs one-time setup of the Mintegral SDK through a shared singleton. initialize checks the app
 * id and key, answers at once when setup is done, and otherwise queues the listener. The first
 * queued caller starts setup on the main thread, applying consent and do-not-track before
 * sdk.init. The SDK result lands in onInitializationSuccess or onInitializationFail, which set the
 * state and drain the queue.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicReference;

public class MintegralAds implements IMintegralAds
{
    /**
     * Used by both adapters' default constructors, so they share one state and one listener queue.
     */
    public static final MintegralAds mintegralAds = new MintegralAds();

    /**
     * Moves from UNINITIALIZED to IN_PROGRESS on a started attempt, then to INITIALIZED on success
     * or back to UNINITIALIZED on failure.
     */
    private enum InitializationState
    {
        UNINITIALIZED,
        IN_PROGRESS,
        INITIALIZED,
    }

    private final AtomicReference<InitializationState> initializationState = new AtomicReference<>(InitializationState.UNINITIALIZED);
    /**
     * Holds listeners waiting on the current attempt; each is removed as it is called, so none is
     * called twice.
     */
    private final Queue<IMediationInitializationListener> initializationListeners = new ConcurrentLinkedDeque<>();

    @Override
    public void initialize(@NonNull final Context context,
                           @NonNull final RequestData requestData,
                           @NonNull final IMediationInitializationListener initListener)
    {
        // TextUtils.isEmpty treats null and empty alike. A missing id or key fails only this
        // listener and leaves the state and queue as they were.
        if (TextUtils.isEmpty(requestData.getAppId()) || TextUtils.isEmpty(requestData.getAppKey()))
        {
            initListener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "Please provide an AppKey and AppId");
            return;
        }

        // already initialized
        if (initializationState.get() == InitializationState.INITIALIZED)
        {
            initListener.onInitialized();
            return;
        }

        // attach listener for callback
        initializationListeners.add(initListener);

        // already attempted to initialize. Checking and setting IN_PROGRESS in one step lets only
        // one caller through to start SDK initialization. Callers arriving later only wait in the
        // queue.
        if (initializationState.getAndSet(InitializationState.IN_PROGRESS) == InitializationState.IN_PROGRESS)
        {
            return;
        }

        // Handler.post queues the work, so initialize returns at once and the listener hears back
        // through the drain.
        new Handler(Looper.getMainLooper()).post(() ->
        {
            MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
            // Consent and do-not-track are both applied before sdk.init is called.
            setGdprSettings(context, sdk, requestData);
            setCcpaSettings(sdk, requestData);

            final String appId = requestData.getAppId();
            final String appKey = requestData.getAppKey();
            Map<String, String> paramMap = sdk.getMBConfigurationMap(appId, appKey);
            // The SDK gets the application context, while setConsentStatus gets the context as
            // passed.
            sdk.init(paramMap, context.getApplicationContext(), new SDKInitStatusListener()
            {
                @Override
                public void onInitSuccess()
                {
                    onInitializationSuccess();
                }

                @Override
                public void onInitFail(String message)
                {
                    onInitializationFail(message);
                }
            });
        });
    }

    /* package-local */
    final void onInitializationSuccess()
    {
        // The state becomes INITIALIZED before the queue is drained, so a caller that still sees
        // IN_PROGRESS has its listener queued in time for the drain.
        initializationState.set(InitializationState.INITIALIZED);

        // poll can still return null if another thread empties the queue between isEmpty and poll,
        // hence the null check.
        while (!initializationListeners.isEmpty())
        {
            IMediationInitializationListener listener = initializationListeners.poll();
            if (listener != null)
            {
                listener.onInitialized();
            }
        }
    }

    /* package-local */
    final void onInitializationFail(String error)
    {
        // Resetting to UNINITIALIZED lets the next initialize call start a fresh attempt. It comes
        // before the drain for the same reason as on success.
        initializationState.set(InitializationState.UNINITIALIZED);

        while (!initializationListeners.isEmpty())
        {
            IMediationInitializationListener listener = initializationListeners.poll();
            if (listener != null)
            {
                // For example, an init message "timeout" reaches each queued listener as
                // ADAPTER_AD_NETWORK_ERROR with "Mintegral SDK init fail due to: timeout".
                listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, "Mintegral SDK init fail due to: " + error);
            }
        }
    }

    private void setCcpaSettings(MBridgeSDK sdk, RequestData requestData)
    {
        String doNotTrackStatus = requestData.getDoNotTrackStatus();
        // Boolean.parseBoolean gives true only for "true" in any case, so "1" or "yes" give false.
        // A null status leaves do-not-track unset here.
        if (doNotTrackStatus != null)
            sdk.setDoNotTrackStatus(Boolean.parseBoolean(doNotTrackStatus));
    }

    private void setGdprSettings(Context context, MBridgeSDK sdk, RequestData requestData)
    {
        String gdprConsent = requestData.getGdprConsent();
        if (gdprConsent != null)
        {
            // 1 = consent given, 0 = consent declined
            boolean consentGiven = Boolean.parseBoolean(gdprConsent);
            sdk.setConsentStatus(context, consentGiven ? 1 : 0);
        }
    }

    @Override
    public IMintegralInterstitialAd createInterstitial(@NonNull Context context,
                                                       @NonNull RequestData requestData)
    {
        // Only builds the ad object and does not run initialize.
        return new MintegralInterstitialAd(context, requestData);
    }

    @Override
    public IMintegralRewardedAd createRewarded(@NonNull Context context,
                                                       @NonNull RequestData requestData)
    {
        return new MintegralRewardedAd(context, requestData);
    }
}
