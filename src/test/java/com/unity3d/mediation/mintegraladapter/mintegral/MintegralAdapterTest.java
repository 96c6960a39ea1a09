/*
 * Unit tests of the Mintegral adapter that run under Robolectric. They drive the adapter through
 * the mediation API, and sometimes through the SDK callbacks directly, then check what reaches a
 * listener. Events records every callback as a string, and assertEvents matches that log in order
 * by prefix. State outlives each test: the static MintegralAds.mintegralAds, the SDK object from
 * MBridgeSDKFactory, and the static reward. That is why @Before resets initialization and why the
 * tests preset the privacy values they assert. Ad tests follow the order load, idle(), show,
 * because load results are posted to the main looper.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdUnitFormat;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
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
import com.unity3d.mediation.mintegraladapter.InitializationAdapter;
import com.unity3d.mediation.mintegraladapter.InterstitialAdapter;
import com.unity3d.mediation.mintegraladapter.MintegralAdaptersProvider;
import com.unity3d.mediation.mintegraladapter.RewardedAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdapterTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the SDK object the adapter configures, so reading consent and do-not-track back from
     * it shows what the adapter applied.
     */
    private final MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty log.
     */
    private final Events events = new Events();

    /**
     * Failing the shared instance tells any queued callers and leaves it so that the next
     * initialize starts a fresh SDK init.
     */
    @Before
    public void resetSharedInitialization()
    {
        // The shared instance outlives a test: start each one uninitialized.
        MintegralAds.mintegralAds.onInitializationFail("reset");
    }

    // The jobs

    @Test
    public void appStartRegistersTheProvider()
    {
        Robolectric.setupContentProvider(InitializationProvider.class);

        MediationAdaptersProvider provider = MediationAdaptersManager.getAdaptersProvider(AdNetwork.MINTEGRAL);
        assertTrue(provider instanceof MintegralAdaptersProvider);
        assertEquals(AdNetwork.MINTEGRAL, provider.getAdNetwork());
        assertEquals("MAL_16.1.31", provider.getAdNetworkSdkVersion());
        assertEquals("1.0.0", provider.getAdapterVersion());
        // Each getter builds a new adapter, so two calls never return the same object.
        assertNotSame(provider.getInitializationAdapter(), provider.getInitializationAdapter());
        assertNotSame(provider.getInterstitialAdAdapter(), provider.getInterstitialAdAdapter());
        assertNotSame(provider.getRewardAdAdapter(), provider.getRewardAdAdapter());
    }

    @Test
    public void initializationAppliesConsentAndDoNotTrack()
    {
        // Preset to values the adapter would never write, so the assertions below show that the
        // adapter changed them. "TRUE" still gives 1 because the comparison ignores case.
        sdk.setConsentStatus(context, -1);
        sdk.setDoNotTrackStatus(false);

        new InitializationAdapter().initialize(context, events, config("consentGDPR", "TRUE", "doNotTrackStatus", "true"));
        idle();

        assertEvents(events, "initialized");
        assertEquals(Integer.valueOf(1), sdk.getConsentStatus());
        assertEquals(Boolean.TRUE, sdk.getDoNotTrackStatus());
    }

    @Test
    public void headerBiddingTokenComesFromTheSdk()
    {
        InitializationAdapter adapter = new InitializationAdapter();
        adapter.initialize(context, events, config("appId", "token-app"));
        idle();
        // The expected token is computed by the same BidManager call after init has stored the app
        // id "token-app", so it is not hard-coded.
        adapter.getHeaderBiddingToken(context, AdUnitFormat.REWARDED, events);

        assertEvents(events, "initialized", "token " + BidManager.getBuyerUid(context));
    }

    @Test
    public void interstitialLoadsShowsAndCloses()
    {
        IMediationInterstitialAd ad = new InterstitialAdapter().createAd(context, adConfig("interstitial-job", "adm", "bid"));
        ad.load(events);
        idle();
        ad.show(context, events);

        // No idle() is needed after show, because the ad handler reports shown and closed from
        // inside show itself.
        assertEvents(events, "loaded", "shown", "impression", "closed");
        assertEquals("interstitial-job", ad.getAdSourceInstance());
    }

    @Test
    public void rewardedEndsWithTheReward()
    {
        MBRewardVideoHandler.setReward("coins", "5");
        IMediationRewardedAd ad = new RewardedAdapter().createAd(context, adConfig("rewarded-job", "adm", "bid"));
        ad.load(events);
        idle();
        ad.show(context, events);

        // The reward comes after closed, and the amount text "5" arrives as the number 5.0.
        assertEvents(events, "loaded", "shown", "impression", "closed", "reward 5.0 coins");
        assertEquals("rewarded-job", ad.getAdSourceInstance());
    }

    // The rules the jobs rest on

    @Test
    public void requestDataRules()
    {
        // Having the adm key is what counts, even with an empty value. testInternal must equal
        // "test" ignoring case, so "TESTS" does not qualify.
        assertTrue(RequestData.create(config("adm", "")).isBiddingRequest());
        assertFalse(RequestData.create(config()).isBiddingRequest());
        assertTrue(RequestData.create(config("testInternal", "tEsT")).isAnInternalTestingRequest());
        assertFalse(RequestData.create(config("testInternal", "TESTS")).isAnInternalTestingRequest());
    }

    @Test
    public void missingIdsFailOnlyTheCallerAndEveryInitFailureIsRemapped()
    {
        InitializationAdapter adapter = new InitializationAdapter();
        // An empty appId and an apiKey removed by null each fail on their own call. Both failures
        // are remapped to ADAPTER_AD_NETWORK_ERROR with reason ADAPTER_PARAM_FAILURE.
        adapter.initialize(context, events, config("appId", ""));
        adapter.initialize(context, events, config("apiKey", null));

        String remapped = "ADAPTER_AD_NETWORK_ERROR Mintegral SDK has failed Initialization. Reason ADAPTER_PARAM_FAILURE";
        assertEvents(events, remapped, remapped);
    }

    @Test
    public void queuedCallersAreAllToldAndAFailureLetsTheNextCallRetry()
    {
        // A private instance, so the shared one is untouched. No idle() runs before
        // onInitializationFail, so the failure arrives while both callers are still waiting.
        MintegralAds ads = new MintegralAds();
        Events second = new Events();
        ads.initialize(context, RequestData.create(config("consentGDPR", "false")), events);
        ads.initialize(context, RequestData.create(config()), second);
        ads.onInitializationFail("network down");

        String failure = "ADAPTER_AD_NETWORK_ERROR Mintegral SDK init fail due to: network down";
        assertEvents(events, failure);
        assertEvents(second, failure);

        // The next call starts a new SDK init, which applies its own consent; callers queue behind it.
        Events retry = new Events();
        // The failure allows a new init. Its consent "true" is applied (status 1), and the second
        // call queues behind it, so both report initialized after idle().
        ads.initialize(context, RequestData.create(config("consentGDPR", "true")), retry);
        ads.initialize(context, RequestData.create(config()), retry);
        idle();
        assertEvents(retry, "initialized", "initialized");
        assertEquals(Integer.valueOf(1), sdk.getConsentStatus());
    }

    @Test
    public void consentOtherThanTrueIsZeroAndMissingValuesLeaveTheSdkAlone()
    {
        // The presets 7 and true survive a config without the keys. Then "yes" and "1" give 0 and
        // false, because only "true" counts.
        sdk.setConsentStatus(context, 7);
        sdk.setDoNotTrackStatus(true);
        new MintegralAds().initialize(context, RequestData.create(config()), events);
        idle();
        assertEquals(Integer.valueOf(7), sdk.getConsentStatus());
        assertEquals(Boolean.TRUE, sdk.getDoNotTrackStatus());

        new MintegralAds().initialize(context, RequestData.create(config("consentGDPR", "yes", "doNotTrackStatus", "1")), events);
        idle();
        assertEquals(Integer.valueOf(0), sdk.getConsentStatus());
        assertEquals(Boolean.FALSE, sdk.getDoNotTrackStatus());
    }

    @Test
    public void loadNeedsBidMarkupOrTheTestFlagAndReportsInitFailures()
    {
        // Without ids as well: a load that reached init would fail with INITIALIZATION_ERROR.
        Map<String, String> notBidding = parameters("placementId", "not-bidding", "appId", null);
        // The appId is also removed, so the result proves the rejection happens before init: the
        // log shows ADAPTER_PARAM_FAILURE rather than an init error.
        new InterstitialAdapter().createAd(context, new MediationAdapterConfiguration(notBidding)).load(events);
        new RewardedAdapter().createAd(context, new MediationAdapterConfiguration(notBidding)).load(events);

        // This is a bidding request with no app id, so it gets past the parameter check but fails
        // in init. That failure reaches the load listener as INITIALIZATION_ERROR after idle(),
        // following the two immediate parameter failures.
        MediationAdapterConfiguration noAppId = adConfig("no-app-id", "adm", "bid", "appId", null);
        new InterstitialAdapter().createAd(context, noAppId).load(events);
        new RewardedAdapter().createAd(context, noAppId).load(events);
        idle();

        String initFailure = "INITIALIZATION_ERROR Mintegral SDK has failed Initialization. Reason ADAPTER_PARAM_FAILURE";
        assertEvents(events, "ADAPTER_PARAM_FAILURE", "ADAPTER_PARAM_FAILURE", initFailure, initFailure);
    }

    @Test
    public void emptyBidMarkupEndsInNoFill()
    {
        // An empty adm is still a bidding request, but the handler fails to load from empty
        // markup, and the adapter reports that as NO_FILL.
        new InterstitialAdapter().createAd(context, adConfig("empty-adm", "adm", "")).load(events);
        new RewardedAdapter().createAd(context, adConfig("empty-adm", "adm", "")).load(events);
        idle();

        assertEvents(events, "NO_FILL", "NO_FILL");
    }

    @Test
    public void aNewerLoadForTheSamePlacementFailsTheOlder()
    {
        Events newer = new Events();
        new InterstitialAdapter().createAd(context, adConfig("same-placement", "adm", "bid")).load(events);
        // Two separate adapter objects share the tracking by placement id. The second load
        // supersedes the first, whose listener gets TOO_MANY_REQUESTS.
        new InterstitialAdapter().createAd(context, adConfig("same-placement", "adm", "bid")).load(newer);
        idle();

        assertEvents(events, "TOO_MANY_REQUESTS");
        assertEvents(newer, "loaded");
    }

    @Test
    public void internalTestRequestLoadsThroughTheTraditionalHandlers()
    {
        // testInternal "TEST" with no adm loads through the non-bidding handlers. Only the
        // interstitial is shown, so five events are expected.
        IMediationInterstitialAd interstitial = new InterstitialAdapter().createAd(context, adConfig("internal-test", "testInternal", "TEST"));
        IMediationRewardedAd rewarded = new RewardedAdapter().createAd(context, adConfig("internal-test", "testInternal", "TEST"));
        interstitial.load(events);
        rewarded.load(events);
        idle();
        interstitial.show(context, events);

        assertEvents(events, "loaded", "loaded", "shown", "impression", "closed");
    }

    @Test
    public void showBeforeLoadFailsAndSdkShowEventsReachTheListener()
    {
        RequestData data = RequestData.create(adConfig("show-events", "adm", "bid"));
        MBridgeIds ids = new MBridgeIds("show-events", "unit");
        MintegralInterstitialAd interstitial = new MintegralInterstitialAd(context, data);
        // Showing before any load fails with AD_NOT_LOADED, yet it still attaches the listener:
        // the SDK callbacks invoked next reach it. A show failure arrives as AD_NETWORK_ERROR
        // followed by the SDK's reason.
        interstitial.showAd(events);
        interstitial.onAdClicked(ids);
        interstitial.onShowFail(ids, "broken");
        MintegralRewardedAd rewarded = new MintegralRewardedAd(context, data);
        rewarded.showAd(events);
        rewarded.onVideoAdClicked(ids);
        rewarded.onShowFail(ids, "broken");

        assertEvents(events, "AD_NOT_LOADED", "clicked", "AD_NETWORK_ERROR broken",
                "AD_NOT_LOADED", "clicked", "AD_NETWORK_ERROR broken");
    }

    @Test
    public void noRewardForAnIncompleteViewOrAMissingOrNonNumericAmount()
    {
        MintegralRewardedAd ad = new MintegralRewardedAd(context, RequestData.create(adConfig("reward-rules", "adm", "bid")));
        ad.showAd(events);
        MBridgeIds ids = new MBridgeIds("reward-rules", "unit");
        // Three closes, none of which yields a reward: an incomplete view, a non-numeric amount
        // "five", and a null amount. Each one reports only closed.
        ad.onAdClose(ids, new RewardInfo(false, "coins", "5"));
        ad.onAdClose(ids, new RewardInfo(true, "coins", "five"));
        ad.onAdClose(ids, new RewardInfo(true, "coins", null));

        assertEvents(events, "AD_NOT_LOADED", "closed", "closed", "closed");
    }

    /** Adapter parameters with an app id and key, then the given key-value pairs (a null value removes the key). */
    private static Map<String, String> parameters(String... keysAndValues)
    {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("appId", "app");
        parameters.put("apiKey", "key");
        // Values are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException. A pair
        // can override the defaults.
        for (int i = 0; i < keysAndValues.length; i += 2)
        {
            parameters.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Nulls are stored first and then removed, so a null also deletes a default: ("appId",
        // null) leaves {apiKey=key}.
        parameters.values().removeIf(value -> value == null);
        return parameters;
    }

    private static MediationAdapterConfiguration config(String... keysAndValues)
    {
        return new MediationAdapterConfiguration(parameters(keysAndValues));
    }

    /** An ad request whose placement id is the given one, with unit "unit". */
    private static MediationAdapterConfiguration adConfig(String placementId, String... keysAndValues)
    {
        Map<String, String> parameters = parameters(keysAndValues);
        // These keys are set after the pairs, so they override any placementId or adUnitId passed
        // as pairs.
        parameters.put("placementId", placementId);
        parameters.put("adUnitId", "unit");
        return new MediationAdapterConfiguration(parameters);
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each event must start with the expected text, in order. */
    private static void assertEvents(Events events, String... expected)
    {
        // The sizes must match exactly, so a missing or an extra event fails. The whole log is the
        // assertion message.
        assertEquals(events.log.toString(), expected.length, events.log.size());
        for (int i = 0; i < expected.length; i++)
        {
            // Prefix matching lets an expected "NO_FILL" match "NO_FILL" followed by whatever
            // message the adapter adds.
            assertTrue(events.log.toString(), events.log.get(i).startsWith(expected[i]));
        }
    }

    /** Records what the adapter reports, in order. */
    private static class Events implements IMediationInitializationListener, IHeaderBiddingTokenFetchListener,
            IMediationInterstitialLoadListener, IMediationInterstitialShowListener,
            IMediationRewardedLoadListener, IMediationRewardedShowListener
    {
        final List<String> log = new ArrayList<>();

        @Override
        public void onInitialized()
        {
            log.add("initialized");
        }

        @Override
        public void onFailed(AdapterInitializationError error, String message)
        {
            // The error name comes first, which is why the expected failures start with error
            // names such as INITIALIZATION_ERROR.
            log.add(error + " " + message);
        }

        @Override
        public void onHeaderBiddingTokenReceived(String token)
        {
            log.add("token " + token);
        }

        @Override
        public void onLoaded()
        {
            log.add("loaded");
        }

        @Override
        public void onFailed(AdapterLoadError error, String message)
        {
            log.add(error + " " + message);
        }

        @Override
        public void onShown()
        {
            log.add("shown");
        }

        @Override
        public void onImpression()
        {
            log.add("impression");
        }

        @Override
        public void onClicked()
        {
            log.add("clicked");
        }

        @Override
        public void onClosed()
        {
            log.add("closed");
        }

        @Override
        public void onUserRewarded(IMediationReward reward)
        {
            log.add("reward " + reward.getAmount() + " " + reward.getType());
        }

        @Override
        public void onFailed(AdapterShowError error, String message)
        {
            log.add(error + " " + message);
        }
    }
}
