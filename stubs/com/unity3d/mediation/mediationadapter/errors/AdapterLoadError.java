/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter.errors;

public enum AdapterLoadError
{
    ADAPTER_PARAM_FAILURE,
    INITIALIZATION_ERROR,
    TOO_MANY_REQUESTS,
    NO_FILL,
}
