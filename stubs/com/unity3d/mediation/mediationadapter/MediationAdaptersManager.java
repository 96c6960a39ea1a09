/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the provider that each ad network's module registers at app start.
 */
public final class MediationAdaptersManager
{
    private static final Map<AdNetwork, MediationAdaptersProvider> providers = new ConcurrentHashMap<>();

    private MediationAdaptersManager()
    {
    }

    public static void registerAdNetwork(AdNetwork adNetwork, MediationAdaptersProvider provider)
    {
        providers.put(adNetwork, provider);
    }

    public static MediationAdaptersProvider getAdaptersProvider(AdNetwork adNetwork)
    {
        return providers.get(adNetwork);
    }
}
