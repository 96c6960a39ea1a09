/*
 * Holds the settings for one ad request, read from the mediation adapter configuration. The static
 * create method looks up each value by key and passes them to the constructor, which stores them
 * in final fields. Two predicates derive the request type: bidding when a markup value is present,
 * and internal testing when a flag is present.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public class RequestData {
    private final String appKey;
    private final String appId;
    private final String placementId;
    private final String unitId;
    private final String gdprConsent;
    private final String adm;
    private final String doNotTrackStatus;
    private final String internalTestFlag;

    /**
     * Parameter order differs from field order, with doNotTrackStatus before adm, so callers such
     * as create must pass them in this order.
     */
    public RequestData(String appKey, String appId, String placementId, String unitId, String gdprConsent, String doNotTrackStatus, String adm, String internalTestFlag) {
        this.appKey = appKey;
        this.appId = appId;
        this.placementId = placementId;
        this.unitId = unitId;
        this.gdprConsent = gdprConsent;
        this.doNotTrackStatus = doNotTrackStatus;
        this.adm = adm;
        this.internalTestFlag = internalTestFlag;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getGdprConsent() {
        return gdprConsent;
    }

    public String getDoNotTrackStatus() {
        return doNotTrackStatus;
    }

    public String getAdm() {
        return adm;
    }

    /**
     * Any non-null markup value counts as bidding, whatever its content.
     */
    public boolean isBiddingRequest() {
        return adm != null;
    }

    /**
     * The null check comes first, so an absent flag gives false; "TEST" matches in any letter
     * case.
     */
    public boolean isAnInternalTestingRequest() {
        return internalTestFlag != null && internalTestFlag.equalsIgnoreCase("TEST");
    }

    /**
     * Values are passed through without checks, so the predicates are what decide how the request
     * is classified.
     */
    public static RequestData create(MediationAdapterConfiguration parameters) {
        String appKey = parameters.getAdapterParameter(MintegralKeys.APP_KEY);
        String appId = parameters.getAdapterParameter(MintegralKeys.APP_ID_KEY);
        String placementId = parameters.getAdapterParameter(MintegralKeys.PLACEMENT_ID_KEY);
        String unitId = parameters.getAdapterParameter(MintegralKeys.UNIT_ID_KEY);
        String gdprConsent = parameters.getAdapterParameter(MintegralKeys.GDPR_CONSENT_KEY);
        String doNotTrackStatus = parameters.getAdapterParameter(MintegralKeys.DO_NOT_TRACK_STATUS_KEY);
        String adm = parameters.getAdapterParameter(MintegralKeys.ADM_KEY);
        String internalTestFlag = parameters.getAdapterParameter(MintegralKeys.TEST_KEY_INTERNAL);

        return new RequestData(appKey, appId, placementId, unitId, gdprConsent, doNotTrackStatus, adm, internalTestFlag);
    }
}
