/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;

public interface IMediationInitializationListener
{
    void onInitialized();

    void onFailed(AdapterInitializationError error, String message);
}
