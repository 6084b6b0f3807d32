// Stand-in helper for the JD Joylink codec (native JDLinklib): P-256 keys, ECDH and point (de)compression through the JDK.
package com.jd.smart.jdlink;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;

import javax.crypto.KeyAgreement;

final class Ecc {
    static final ECParameterSpec P256;

    static {
        try {
            AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
            params.init(new ECGenParameterSpec("secp256r1"));
            P256 = params.getParameterSpec(ECParameterSpec.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** {public key as 65-byte uncompressed point, private key as 32 bytes}. */
    static byte[][] makeKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(P256);
        KeyPair pair = generator.generateKeyPair();
        ECPoint w = ((ECPublicKey) pair.getPublic()).getW();
        return new byte[][]{encode(w), fixed(((ECPrivateKey) pair.getPrivate()).getS())};
    }

    static byte[] sharedSecret(byte[] publicKey, byte[] privateKey) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("EC");
        PublicKey pub = factory.generatePublic(new ECPublicKeySpec(decode(publicKey), P256));
        PrivateKey pri = factory.generatePrivate(new ECPrivateKeySpec(new BigInteger(1, privateKey), P256));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(pri);
        agreement.doPhase(pub, true);
        return agreement.generateSecret();
    }

    static byte[] encode(ECPoint w) {
        byte[] out = new byte[65];
        out[0] = 4;
        System.arraycopy(fixed(w.getAffineX()), 0, out, 1, 32);
        System.arraycopy(fixed(w.getAffineY()), 0, out, 33, 32);
        return out;
    }

    /** Accepts an uncompressed (65 bytes) or compressed (33 bytes) point. */
    static ECPoint decode(byte[] point) {
        BigInteger x = new BigInteger(1, Arrays.copyOfRange(point, 1, 33));
        if (point.length == 65) {
            return new ECPoint(x, new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
        }
        BigInteger p = ((ECFieldFp) P256.getCurve().getField()).getP();
        BigInteger rhs = x.pow(3).add(P256.getCurve().getA().multiply(x)).add(P256.getCurve().getB()).mod(p);
        BigInteger y = rhs.modPow(p.add(BigInteger.ONE).shiftRight(2), p);
        if (y.testBit(0) != ((point[0] & 1) == 1)) {
            y = p.subtract(y);
        }
        return new ECPoint(x, y);
    }

    static byte[] compress(byte[] uncompressed) {
        byte[] out = new byte[33];
        out[0] = (byte) ((uncompressed[64] & 1) == 1 ? 3 : 2);
        System.arraycopy(uncompressed, 1, out, 1, 32);
        return out;
    }

    static byte[] fixed(BigInteger n) {
        byte[] raw = n.toByteArray();
        byte[] out = new byte[32];
        int copy = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - copy, out, 32 - copy, copy);
        return out;
    }

    private Ecc() {
    }
}
