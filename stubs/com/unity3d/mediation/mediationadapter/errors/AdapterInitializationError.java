/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter.errors;

public enum AdapterInitializationError
{
    ADAPTER_PARAM_FAILURE,
    ADAPTER_AD_NETWORK_ERROR,
}
