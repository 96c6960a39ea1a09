/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Initializes from the app id and key it is given, and keeps the privacy settings applied to it.
 */
public class MBridgeSDK
{
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";

    private String appId;
    private Integer consentStatus;
    private Boolean doNotTrackStatus;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey)
    {
        Map<String, String> configuration = new HashMap<>();
        configuration.put(APP_ID, appId);
        configuration.put(APP_KEY, appKey);
        return configuration;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener)
    {
        String id = configuration.get(APP_ID);
        String key = configuration.get(APP_KEY);
        if (id == null || id.isEmpty() || key == null || key.isEmpty())
        {
            listener.onInitFail("The app id and the app key are both required");
            return;
        }
        appId = id;
        listener.onInitSuccess();
    }

    public void setConsentStatus(Context context, int consentStatus)
    {
        this.consentStatus = consentStatus;
    }

    public void setDoNotTrackStatus(boolean doNotTrackStatus)
    {
        this.doNotTrackStatus = doNotTrackStatus;
    }

    /** The app id of the last successful init, or null. */
    public String getAppId()
    {
        return appId;
    }

    /** The consent status last applied, or null. */
    public Integer getConsentStatus()
    {
        return consentStatus;
    }

    /** The do-not-track status last applied, or null. */
    public Boolean getDoNotTrackStatus()
    {
        return doNotTrackStatus;
    }
}
