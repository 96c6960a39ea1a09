/*
 * Runs the adapter the way a host app would, under Robolectric, and prints every callback it
 * receives. The steps are: start the app's startup provider, look up the registered provider,
 * initialize it, fetch a bidding token, then load and show an interstitial and a rewarded ad, and
 * finally try a load that has no bid markup. idle() drains the main looper between steps, so
 * callbacks queued by init or load are delivered before the next call depends on them. The reward
 * that MBRewardVideoHandler grants is static and must be set before the rewarded ad is shown.
 */
package com.unity3d.mediation.mintegraladapter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdUnitFormat;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The start: plays the mediation host's part in an app that ships the adapter, printing each
 * step. Run it with {@code mvn -B test -Dtest=MediationHostExample}. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationHostExample
{
    /**
     * Robolectric's application context is passed to every adapter call below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void run()
    {
        // App start: androidx.startup reads the manifest and runs the adapter's initializer.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The lookup only succeeds because setupContentProvider has already run the initializer
        // that registers this provider.
        MediationAdaptersProvider provider = MediationAdaptersManager.getAdaptersProvider(AdNetwork.MINTEGRAL);
        print("registered provider: " + provider.getAdNetwork() + ", SDK " + provider.getAdNetworkSdkVersion()
                + ", adapter " + provider.getAdapterVersion());

        // configuration(null) leaves out the adm key, so this call carries only the ids and
        // privacy flags.
        provider.getInitializationAdapter().initialize(context, new IMediationInitializationListener()
        {
            @Override
            public void onInitialized()
            {
                print("init: initialized");
            }

            @Override
            public void onFailed(AdapterInitializationError error, String message)
            {
                print("init: failed " + error + " " + message);
            }
        }, configuration(null));
        // Delivers the init callback before the token request, which reads state that init sets
        // up.
        idle();

        // The token listener has a single method, so a lambda is enough to print it.
        provider.getInitializationAdapter().getHeaderBiddingToken(context, AdUnitFormat.INTERSTITIAL,
                token -> print("header bidding token: " + token));

        // The adm value makes this a bidding request, since any adm key marks a request as
        // bidding.
        IMediationInterstitialAd interstitial = provider.getInterstitialAdAdapter().createAd(context, configuration("interstitial-bid"));
        interstitial.load(new Events("interstitial"));
        // Load results arrive on the main looper, so without this idle() the show would find no
        // loaded ad and fail with AD_NOT_LOADED.
        idle();
        interstitial.show(context, new Events("interstitial"));
        // This prints the placement id from parameters, 290653.
        print("interstitial ad source instance: " + interstitial.getAdSourceInstance());

        // setReward applies to every rewarded ad from now on, so the show below reports a reward
        // of 5.0 coins.
        MBRewardVideoHandler.setReward("coins", "5");
        IMediationRewardedAd rewarded = provider.getRewardAdAdapter().createAd(context, configuration("rewarded-bid"));
        rewarded.load(new Events("rewarded"));
        idle();
        rewarded.show(context, new Events("rewarded"));
        print("rewarded ad source instance: " + rewarded.getAdSourceInstance());

        // A mistake the adapter checks for: a request without bid markup.
        Map<String, String> noBid = parameters(null);
        // With neither adm nor testInternal present, the adapter rejects the load with
        // ADAPTER_PARAM_FAILURE.
        provider.getInterstitialAdAdapter().createAd(context, new MediationAdapterConfiguration(noBid))
                .load(new Events("interstitial without adm"));
    }

    private static MediationAdapterConfiguration configuration(String adm)
    {
        return new MediationAdapterConfiguration(parameters(adm));
    }

    /**
     * Builds the fixed ids and privacy flags. adm is added only when it is non-null, so null
     * produces a non-bidding request.
     */
    private static Map<String, String> parameters(String adm)
    {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("appId", "144002");
        parameters.put("apiKey", "7cad8b70657811087aa2a5b70792e85a");
        parameters.put("placementId", "290653");
        parameters.put("adUnitId", "462376");
        // A consentGDPR of "true", in any case, becomes consent status 1 in the SDK; any other
        // value becomes 0.
        parameters.put("consentGDPR", "true");
        parameters.put("doNotTrackStatus", "false");
        if (adm != null)
        {
            parameters.put("adm", adm);
        }
        return parameters;
    }

    private static void idle()
    {
        // Runs every task that is due on the paused main looper, including tasks posted while it
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String line)
    {
        System.out.println(line);
    }

    /**
     * A single listener type for both formats and both phases, with each line prefixed by the name
     * it was given. The three onFailed overloads are told apart by their error type.
     */
    private static class Events implements IMediationInterstitialLoadListener, IMediationInterstitialShowListener,
            IMediationRewardedLoadListener, IMediationRewardedShowListener
    {
        private final String name;

        Events(String name)
        {
            this.name = name;
        }

        @Override
        public void onLoaded()
        {
            print(name + ": loaded");
        }

        @Override
        public void onFailed(AdapterLoadError error, String message)
        {
            print(name + ": load failed " + error + " " + message);
        }

        @Override
        public void onShown()
        {
            print(name + ": shown");
        }

        @Override
        public void onImpression()
        {
            print(name + ": impression");
        }

        @Override
        public void onClicked()
        {
            print(name + ": clicked");
        }

        @Override
        public void onClosed()
        {
            print(name + ": closed");
        }

        @Override
        public void onUserRewarded(IMediationReward reward)
        {
            // The amount is numeric, so the text "5" set above prints as 5.0.
            print(name + ": reward " + reward.getAmount() + " " + reward.getType());
        }

        @Override
        public void onFailed(AdapterShowError error, String message)
        {
            print(name + ": show failed " + error + " " + message);
        }
    }
}
