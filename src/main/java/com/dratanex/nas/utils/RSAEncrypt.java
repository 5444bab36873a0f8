/*
 * Generates a 2048-bit RSA key pair into a static map, and encrypts or decrypts text with RSA and
 * PKCS#1 v1.5 padding, passing keys and ciphertext as Base64 strings. Keys travel as X.509-encoded
 * public key bytes and PKCS#8-encoded private key bytes, which is the form genKeyPair writes and
 * encrypt and decrypt parse.
 */
package com.dratanex.nas.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RSAEncrypt {
    /**
     * Holds the last generated pair, with the Base64 public key under 0 and the private key under
     * 1. It stays empty until genKeyPair runs, and each call overwrites both entries.
     */
    private static Map<Integer, String> keyMap = new HashMap<Integer, String>();
    /**
     * 密匙算法的名称
     */
    private static final String Cipher_KEY = "RSA/None/PKCS1Padding";

    /**
     * 随机生成RSA密钥对
     *
     * @throws NoSuchAlgorithmException
     */
    public static void genKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        // 初始密钥生成器(指定位数大小 长度最好不要太小 否则要报错)
        keyPairGen.initialize(2048, new SecureRandom());

        KeyPair keyPair = keyPairGen.generateKeyPair();
        // 私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // 公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

        // getEncoded gives X.509 bytes for the public key and PKCS#8 bytes for the private one,
        // and Base64.DEFAULT here matches the flag encrypt and decrypt decode with.
        String publicKeyString =new String(Base64.encode(publicKey.getEncoded(), Base64.DEFAULT));
        String privateKeyString =new String(Base64.encode(privateKey.getEncoded(), Base64.DEFAULT));

        keyMap.put(0, publicKeyString);
        keyMap.put(1, privateKeyString);
    }

    /**
     * Round-trips a sample string; genKeyPair must run first because encrypt and decrypt read
     * their keys from keyMap.
     */
    public static void main(String[] args) throws Exception {
        genKeyPair();
        System.out.println("随机生成的公钥为:" + keyMap.get(0));
        System.out.println("随机生成的私钥为:" + keyMap.get(1));

        String str = "df723820";
        // 用公钥加密
        String  encryptData = encrypt(str, keyMap.get(0));
        System.out.println( str+"\t加密后的字符串为:"+ encryptData);
        // 用私钥解密
        String decryptData = decrypt(encryptData, keyMap.get(1));
        System.out.println("还原后的字符串为:"+ decryptData);
    }

    /**
     * 加密数据
     *
     * @param source 源数据
     * @param publicKey 公钥
     * @return
     * @throws Exception
     */
    public static String encrypt(String source, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        /** 得到Cipher对象来实现对源数据的RSA加密 */
        Cipher cipher = Cipher.getInstance(Cipher_KEY);
        // With PKCS#1 v1.5 padding a 2048-bit key takes at most 245 plaintext bytes (256 minus
        // 11), so longer UTF-8 input makes doFinal throw.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        /** 执行加密操作 */
        byte[] bytes = cipher.doFinal(source.getBytes("UTF-8"));
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Reverses encrypt: it Base64-decodes the ciphertext, rebuilds the private key from PKCS#8
     * bytes and decrypts with the same padding, then builds the String with the platform default
     * charset.
     */
    public static String decrypt(String data, String privateKey) throws Exception {
        /** 将加密过的数据进行base64解码 */
        byte[] data2 = Base64.decode(data.getBytes("UTF-8"),Base64.DEFAULT);
        PKCS8EncodedKeySpec x509KeySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPrivateKey key = (RSAPrivateKey) keyFactory.generatePrivate(x509KeySpec);
        /** 得到Cipher对象对已用公钥加密的数据进行RSA解密 */
        Cipher cipher = Cipher.getInstance(Cipher_KEY);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] plainText = cipher.doFinal(data2);
        return new String(plainText);
    }
}
