// Stand-in for the Tencent IM SDK (see V2TIMManager): the SDK's settings (log level and the like);
// the stand-in needs none.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
