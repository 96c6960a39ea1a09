/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The adapter parameters that the host hands to an adapter, by key.
 */
public class MediationAdapterConfiguration
{
    private final Map<String, String> adapterParameters;

    public MediationAdapterConfiguration(Map<String, String> adapterParameters)
    {
        this.adapterParameters = new HashMap<>(adapterParameters);
    }

    public String getAdapterParameter(String key)
    {
        return adapterParameters.get(key);
    }
}
