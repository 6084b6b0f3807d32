// Stand-in for the JD Smart Cloud SDK's AdRecord: one advertisement structure (length a, AD type b, data c).
package com.jd.smartcloudmobilesdk.confignet.ble.core;

public class AdRecord {
    public int a;
    public int b;
    public byte[] c;

    public AdRecord(int length, int type, byte[] data) {
        a = length;
        b = type;
        c = data;
    }
}
