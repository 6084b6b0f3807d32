/*
 * Facade that loads the JDLinklib native library once and forwards each call to one of four
 * singletons: JDConfig for the config lifecycle, and the holder instances of JDLink, JDLinkSoftAp
 * and JDLinkBle for commands, crypto, CRC and key handling. Each forwarding method catches
 * failures, logs them through JLog and returns a default (null, 0 or an empty string), so callers
 * must check results rather than catch exceptions. The config calls take the handle returned by
 * init as nativeConfig.
 */
package com.jd.smartcloudmobilesdk.adapter;

import com.jd.smart.jdlink.JDConfig;
import com.jd.smart.jdlink.JDLink;
import com.jd.smart.jdlink.JDLinkBle;
import com.jd.smart.jdlink.JDLinkSoftAp;
import com.jd.smart.jdlink.model.EccKeyInfo;
import com.jd.smartcloudmobilesdk.utils.JLog;

public class JDSmartConfig
{
    public static final String TAG = "JDSmartConfig";

    /**
     * Runs once, on first use of this class. Without the native JDLinklib the JDLink classes work
     * on their own (Java codec), so a missing library is only logged.
     */
    static
    {
        try
        {
            System.loadLibrary("JDLinklib");
        } catch (UnsatisfiedLinkError e)
        {
            JLog.e(TAG, "JDLinklib not loaded: " + e.getMessage());
        }
        // Calling getInstance here makes SmartConfigHolder build the instance during this static
        // block; version() returns an empty string if JDLink fails, so this log line still runs.
        JLog.e(TAG, "loadLibrary --> JDLinklib: " + getInstance().version());
    }

    public JDSmartConfig()
    {

    }

    /**
     * Lazy holder: instance is created once, on the first getInstance call, by JVM class
     * initialization.
     */
    public static class SmartConfigHolder
    {
        public static final JDSmartConfig instance = new JDSmartConfig();
    }

    public static JDSmartConfig getInstance()
    {
        return SmartConfigHolder.instance;
    }

    public void startWifiConfig(long nativeConfig, String ssid, int ssidLen, String pwd, int pwdLen, String key, int keyLen,
            byte[] pinCode)
    {
        JDConfig.getInstance().startWifiConfigWrapper(nativeConfig, ssid, ssidLen, pwd, pwdLen, key, keyLen, pinCode);
    }

    public String getVersion()
    {
        return JDConfig.getInstance().getVersionWrapper();
    }

    /**
     * netType and debug go into JDConfig.initWrapper as its handlerId and lengthId arguments, in
     * that order; a result of 0 includes the case where the native call threw.
     */
    public long init(int netType, int debug)
    {
        return JDConfig.getInstance().initWrapper(netType, debug);
    }

    public void loop(long nativeConfig)
    {
        JDConfig.getInstance().loopWrapper(nativeConfig);
    }

    public void release(long nativeConfig)
    {
        JDConfig.getInstance().releaseWrapper(nativeConfig);
    }

    public byte[] aesDecode(byte[] encode, byte[] secretKey)
    {
        // null signals a thrown failure, not an empty result.
        byte[] decode = null;
        try
        {
            decode = JDLinkSoftAp.Holder.instance.aesDecode(encode, secretKey);
        } catch (Throwable tr)
        {
            JLog.e(tr);
        }
        return decode;
    }

    public byte[] aesEncode(byte[] decode, byte[] secretKey)
    {
        byte[] encode = null;
        try
        {
            encode = JDLinkSoftAp.Holder.instance.aesEncode(decode, secretKey);
        } catch (Throwable tr)
        {
            JLog.e(tr);
        }
        return encode;
    }

    public String cmdExec(String cmd)
    {
        String response = "";
        try
        {
            // Catches Error and Exception, so on UnsatisfiedLinkError or any exception the empty
            // string is returned.
            response = JDLink.Holder.instance.joylink2_cmd_exec(cmd);
        } catch (Error | Exception e)
        {
            JLog.e(e);
        }
        return response;
    }

    public byte[] decodeForJdJoylink2Ble(byte[] in)
    {
        byte[] out = null;
        try
        {
            out = JDLinkBle.Holder.instance.decodeForJdJoylink2Ble(in);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return out;
    }

    public byte[] encodeForJdJoylink2Ble(byte[] in)
    {
        byte[] out = null;
        try
        {
            out = JDLinkBle.Holder.instance.encodeForJdJoylink2Ble(in);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return out;
    }

    public byte[] getPublicKey()
    {
        byte[] publicKey = null;
        try
        {
            publicKey = JDLinkBle.Holder.instance.getPublicKey();
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return publicKey;
    }

    /**
     * Failures are only logged, so a caller cannot tell whether the keys were set.
     */
    public void initKey(String publicKey, String privateKey)
    {
        try
        {
            JDLinkBle.Holder.instance.initKey(publicKey, privateKey);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
    }

    public void logSwitch(int isOpen)
    {
        try
        {
            JDLink.Holder.instance.joylink2_log_switch(isOpen);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
    }

    public int oneStepConfig(byte[] in)
    {
        int wifiCount = 0;
        // A null input is forwarded with length 0 rather than rejected; the returned count stays 0
        // when the call throws.
        int length = in != null ? in.length : 0;
        try
        {
            wifiCount = JDLink.Holder.instance.joylink2_onestep_config(in, length);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return wifiCount;
    }

    public short packCRC(byte[] in, int length)
    {
        // 0 doubles as the failure value, so a real CRC of 0 cannot be told apart from an error
        // here.
        short crcValue = 0;
        try
        {
            crcValue = JDLinkSoftAp.Holder.instance.packCRC(in, length);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return crcValue;
    }

    public byte[] packCRCZoomIN(byte[] crc16)
    {
        byte[] crc16Full = null;
        try
        {
            crc16Full = JDLinkSoftAp.Holder.instance.packCRCZoomIN(crc16);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return crc16Full;
    }

    public byte[] packCRCZoomOUT(byte[] crc16Full)
    {
        byte[] crc16Short = null;
        try
        {
            crc16Short = JDLinkSoftAp.Holder.instance.packCRCZoomOUT(crc16Full);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return crc16Short;
    }

    public byte[] random32()
    {
        byte[] random = null;
        try
        {
            random = JDLinkSoftAp.Holder.instance.random32();
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return random;
    }

    public byte[] secretKey(byte[] publicKey, byte[] dhKey)
    {
        byte[] secretKey = null;
        try
        {
            secretKey = JDLinkSoftAp.Holder.instance.secretKey(publicKey, dhKey);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return secretKey;
    }

    public byte[] sessionKey(byte[] publicKey, byte[] dhKey)
    {
        byte[] sessionKey = null;
        try
        {
            sessionKey = JDLinkSoftAp.Holder.instance.sessionKey(publicKey, dhKey);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return sessionKey;
    }

    public void setLocalKey(String mac)
    {
        try
        {
            JDLinkBle.Holder.instance.setLocalKey(mac);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
    }

    public int sharedSecret(byte[] in)
    {
        // Stays 0 when the call throws, so a 0 result also covers failure.
        int length = 0;
        try
        {
            length = JDLinkBle.Holder.instance.sharedSecret(in);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return length;
    }

    public EccKeyInfo uEccMakeKey(EccKeyInfo dhKey)
    {
        // null when uEccMakeKey throws; dhKey is forwarded to JDLinkSoftAp as given.
        EccKeyInfo key = null;
        try
        {
            key = JDLinkSoftAp.Holder.instance.uEccMakeKey(dhKey);
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return key;
    }

    public String version()
    {
        // Empty string when the library call fails, which is also what the static block logs in
        // that case.
        String version = "";
        try
        {
            version = JDLink.Holder.instance.joylink2_get_version();
        } catch (Throwable e)
        {
            JLog.e(e);
        }
        return version;
    }

}
