/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter;

public enum AdUnitFormat
{
    INTERSTITIAL,
    REWARDED,
}
