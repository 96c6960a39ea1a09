/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeSDKFactory
{
    private static final MBridgeSDK sdk = new MBridgeSDK();

    private MBridgeSDKFactory()
    {
    }

    public static MBridgeSDK getMBridgeSDK()
    {
        return sdk;
    }
}
