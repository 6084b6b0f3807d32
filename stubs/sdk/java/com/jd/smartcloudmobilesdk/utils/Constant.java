// Stand-in for the JD Smart Cloud SDK's Constant: the JD cloud address in use (NetManager's setting).
package com.jd.smartcloudmobilesdk.utils;

import com.jd.smartcloudmobilesdk.net.NetManager;

public class Constant {
    public static final String SERVER_ADDRESS = NetManager.baseUrl();
}
