/*
 * Adapts the shared Mintegral SDK wrapper to the mediation interstitial contract. createAd builds
 * request data and one SDK interstitial, then returns an ad that holds both. That ad's load checks
 * the request kind, runs initialization through the wrapper, and only then asks the SDK ad to
 * load. Show and the source id go straight to the SDK ad and the request data. Initialization
 * state lives in the wrapper, so every ad made through the same wrapper shares it.
 */
package com.unity3d.mediation.mintegraladapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mintegraladapter.mintegral.IMintegralAds;
import com.unity3d.mediation.mintegraladapter.mintegral.IMintegralInterstitialAd;
import com.unity3d.mediation.mintegraladapter.mintegral.MintegralAds;
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData;

public class InterstitialAdapter implements IMediationInterstitialAdapter
{
    private final IMintegralAds mintegralAds;

    /**
     * Uses the process-wide MintegralAds instance, so every adapter built this way shares one
     * initialization state.
     */
    public InterstitialAdapter()
    {
        this(MintegralAds.mintegralAds);
    }

    /* package-local */
    InterstitialAdapter(IMintegralAds mintegralAds)
    {
        // Any IMintegralAds can be passed in from within the package, and every createAd call then
        // goes to it.
        this.mintegralAds = mintegralAds;
    }

    @Override
    public IMediationInterstitialAd createAd(@NonNull final Context context,
                                             @NonNull MediationAdapterConfiguration mediationAdapterConfiguration)
    {
        // Both objects are made once per createAd and captured by the returned ad, so repeated
        // loads and shows reuse the same SDK interstitial.
        final RequestData requestData = RequestData.create(mediationAdapterConfiguration);
        final IMintegralInterstitialAd interstitialAd = mintegralAds.createInterstitial(context, requestData);
        return new IMediationInterstitialAd()
        {
            @Override
            public void load(final IMediationInterstitialLoadListener listener)
            {
                // A request that is neither bidding nor internal testing fails at once with
                // ADAPTER_PARAM_FAILURE and never starts initialization.
                if (!requestData.isBiddingRequest() && !requestData.isAnInternalTestingRequest())
                {
                    listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Mintegral adapter supports bidding only. HB adm is missing");
                    return;
                }

                // Each load passes through initialize. Once the SDK is initialized, onInitialized
                // runs before initialize returns, so loadAd follows on the same thread.
                mintegralAds.initialize(context, requestData, new IMediationInitializationListener()
                {
                    @Override
                    public void onInitialized()
                    {
                        interstitialAd.loadAd(listener);
                    }

                    @Override
                    public void onFailed(AdapterInitializationError adapterInitializationError, String message)
                    {
                        // Initialization failure reaches the load listener as
                        // INITIALIZATION_ERROR, with the initialization error and its message
                        // joined after "Reason".
                        String errorMessage = String.format("Mintegral SDK has failed Initialization. Reason %s %s", adapterInitializationError, message);
                        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, errorMessage);
                    }
                });
            }

            @Override
            public void show(Context context, IMediationInterstitialShowListener listener)
            {
                interstitialAd.showAd(listener);
            }

            @Override
            public String getAdSourceInstance()
            {
                return requestData.getPlacementId();
            }
        };
    }
}
