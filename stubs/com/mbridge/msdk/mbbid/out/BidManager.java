/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class BidManager
{
    private BidManager()
    {
    }

    /**
     * The buyer token for this app: derived from its package name and the app id the SDK was
     * initialized with.
     */
    public static String getBuyerUid(Context context)
    {
        String app = context.getPackageName() + "/" + MBridgeSDKFactory.getMBridgeSDK().getAppId();
        return UUID.nameUUIDFromBytes(app.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
