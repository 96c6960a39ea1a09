/* Stand-in for the ad network's SDK, an ad service that this project does not rebuild. */
package com.mbridge.msdk.out;

public interface SDKInitStatusListener
{
    void onInitSuccess();

    void onInitFail(String reason);
}
