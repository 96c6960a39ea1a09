/* Stand-in for the mediation host's adapter API (the host is not part of this project). */
package com.unity3d.mediation.mediationadapter;

import android.content.Context;

public interface IMediationInitializationAdapter
{
    void initialize(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration parameters);

    void getHeaderBiddingToken(Context context, AdUnitFormat adUnitFormat, IHeaderBiddingTokenFetchListener listener);
}
