/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;

/**
 * The load and show cycle that the stand-in ad handlers share, plain and from a bid: an ad is
 * ready from a successful load until it is shown. Load results arrive on the main looper.
 */
public abstract class AdHandlerStandIn
{
    private final MBridgeIds ids;
    private boolean ready;

    protected AdHandlerStandIn(String placementId, String unitId)
    {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void load()
    {
        finishLoad(null);
    }

    public void loadFromBid(String bidMarkup)
    {
        finishLoad(bidMarkup == null || bidMarkup.isEmpty() ? "The bid markup is empty" : null);
    }

    public boolean isReady()
    {
        return ready;
    }

    public boolean isBidReady()
    {
        return isReady();
    }

    public void showFromBid()
    {
        show();
    }

    public void show()
    {
        if (!ready)
        {
            onShowFailed(ids, "The ad is not ready");
            return;
        }
        ready = false;
        // Closes straight after showing, unlike the real SDK, where the ad closes when the user
        // dismisses it.
        onShown(ids);
        onClosed(ids);
    }

    private void finishLoad(String failure)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            ready = failure == null;
            if (ready)
            {
                onLoaded(ids);
            }
            else
            {
                onLoadFailed(ids, failure);
            }
        });
    }

    protected abstract void onLoaded(MBridgeIds ids);

    protected abstract void onLoadFailed(MBridgeIds ids, String reason);

    protected abstract void onShown(MBridgeIds ids);

    protected abstract void onShowFailed(MBridgeIds ids, String reason);

    protected abstract void onClosed(MBridgeIds ids);
}
