// Stand-in for the JD Smart Cloud SDK's BleTLV: one tag-length-value entry of the BLE provisioning protocol.
package com.jd.smartcloudmobilesdk.confignet.ble.base;

public class BleTLV {
    private final int tag;
    private final int length;
    private final byte[] value;

    public BleTLV(int tag, byte[] value) {
        this(tag, value == null ? 0 : value.length, value);
    }

    public BleTLV(int tag, int length, byte[] value) {
        this.tag = tag;
        this.length = length;
        this.value = value == null ? new byte[0] : value;
    }

    public int getTag() {
        return tag;
    }

    public int getLength() {
        return length;
    }

    public byte[] getValue() {
        return value;
    }
}
