// Stand-in for the JD Joylink codec's JDLinkSoftAp (native JDLinklib): AES, CRC16, P-256 keys and ECDH through the JDK.
package com.jd.smart.jdlink;

import com.jd.smart.jdlink.model.EccKeyInfo;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JDLinkSoftAp {
    public static class Holder {
        public static final JDLinkSoftAp instance = new JDLinkSoftAp();
    }

    /** AES-128/ECB/PKCS5 with the first 16 bytes of the key. */
    public byte[] aesEncode(byte[] plain, byte[] key) throws Exception {
        return aes(Cipher.ENCRYPT_MODE, plain, key);
    }

    public byte[] aesDecode(byte[] encoded, byte[] key) throws Exception {
        return aes(Cipher.DECRYPT_MODE, encoded, key);
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
        return cipher.doFinal(data);
    }

    /** CRC-16/MODBUS over the first length bytes. */
    public short packCRC(byte[] in, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= in[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return (short) crc;
    }

    /** Uncompressed public key (65 bytes) to its 33-byte compressed form. */
    public byte[] packCRCZoomIN(byte[] publicKey) {
        return Ecc.compress(publicKey);
    }

    /** Compressed public key (33 bytes) to its 65-byte uncompressed form. */
    public byte[] packCRCZoomOUT(byte[] publicKey) {
        return Ecc.encode(Ecc.decode(publicKey));
    }

    public byte[] random32() {
        byte[] out = new byte[32];
        new SecureRandom().nextBytes(out);
        return out;
    }

    public byte[] secretKey(byte[] publicKey, byte[] privateKey) throws Exception {
        return Ecc.sharedSecret(publicKey, privateKey);
    }

    /** SHA-256 of the ECDH secret. */
    public byte[] sessionKey(byte[] publicKey, byte[] privateKey) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(Ecc.sharedSecret(publicKey, privateKey));
    }

    public EccKeyInfo uEccMakeKey(EccKeyInfo info) throws Exception {
        byte[][] pair = Ecc.makeKey();
        info.setPubkey(pair[0]);
        info.setPrikey(pair[1]);
        return info;
    }
}
