/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.out;

/**
 * The placement and unit that an SDK callback is about.
 */
public class MBridgeIds
{
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId)
    {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId()
    {
        return placementId;
    }

    public String getUnitId()
    {
        return unitId;
    }
}
