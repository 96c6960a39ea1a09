/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter.errors;

public enum AdapterShowError
{
    AD_NOT_LOADED,
    AD_NETWORK_ERROR,
}
