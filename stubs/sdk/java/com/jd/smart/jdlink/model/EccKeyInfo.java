// Stand-in for the JD Joylink codec's EccKeyInfo: one P-256 key pair (public key as an uncompressed point, private key 32 bytes).
package com.jd.smart.jdlink.model;

public class EccKeyInfo {
    private byte[] pubkey;
    private byte[] prikey;

    public byte[] getPubkey() {
        return pubkey;
    }

    public void setPubkey(byte[] pubkey) {
        this.pubkey = pubkey;
    }

    public byte[] getPrikey() {
        return prikey;
    }

    public void setPrikey(byte[] prikey) {
        this.prikey = prikey;
    }
}
