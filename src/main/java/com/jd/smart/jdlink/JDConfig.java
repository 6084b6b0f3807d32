/*
 * Bridges Java to a native config module through five native methods, each paired with a wrapper
 * that catches any Throwable, logs it through JLog and returns a default (0 from initWrapper, an
 * empty string from getVersionWrapper) instead of throwing. init yields a long handle that
 * startWifiConfig, loop and release take back as nativeConfig. One shared instance is reached
 * through getInstance.
 */
package com.jd.smart.jdlink;

import com.jd.smartcloudmobilesdk.utils.JLog;

public class JDConfig
{
    public JDConfig()
    {
        // Default handler whose three callbacks do nothing, so handler is never null after
        // construction; the field is public, so callers may replace it.
        handler = new CallbackHandler()
        {

            @Override
            public void onConfigNotifyCallBack(int code, String mac)
            {
            }

            @Override
            public void onConfigProcessCallBack(int process, int code)
            {
            }

            @Override
            public void onConfigLogCallBack(int level, String msg)
            {
            }
        };

    }

    public static JDConfig getInstance()
    {
        return ConfigHolder.instance;
    }

    public CallbackHandler handler;

    // 初始化接口
    public native long init(int handlerId, int lengthId);

    public long initWrapper(int handlerId, int lengthId)
    {
        // Stays 0 when init throws, for example with UnsatisfiedLinkError when the native library
        // is not loaded, so a 0 result covers that failure.
        long nativeConfig = 0x00;
        try
        {
            nativeConfig = init(handlerId, lengthId);
        } catch (Throwable tr)
        {
            JLog.e(tr);
        }
        return nativeConfig;
    }

    // 启动接口
    public native void startWifiConfig(long nativeConfig, String ssid, int ssidLength, String password,
            int passwordLength, String region, int regionLength, byte[] pinCode);

    public void startWifiConfigWrapper(long nativeConfig, String ssid, int ssidLength, String password,
            int passwordLength, String region, int regionLength, byte[] pinCode)
    {
        try
        {
            startWifiConfig(nativeConfig, ssid, ssidLength, password, passwordLength, region, regionLength, pinCode);
        } catch (Throwable tr)
        {
            JLog.e(tr);
        }
    }

    // Loop接口
    public native void loop(long nativeConfig);

    public void loopWrapper(long nativeConfig)
    {
        try
        {
            loop(nativeConfig);
        } catch (Throwable tr)
        {
            JLog.e(tr);
        }
    }

    // Release 接口
    public native void release(long nativeConfig);

    public void releaseWrapper(long nativeConfig)
    {
        try
        {
            release(nativeConfig);
        } catch (Throwable tr)
        {
            JLog.e(tr);
        }
    }

    // 获取Config模块版本
    public native String getVersion();

    public String getVersionWrapper()
    {
        String version = "";
        try
        {
            version = getVersion();
        } catch (Throwable tr)
        {
            JLog.e(tr);
        }
        return version;
    }

    /**
     * Holder class: the JVM builds instance once, on first access through getInstance, under its
     * class-initialization lock.
     */
    public static class ConfigHolder
    {
        public static final JDConfig instance = new JDConfig();
    }

}
