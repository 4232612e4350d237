package com.lorvario.icallctrip.utils;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

	/** Constant for key algorithm */
    private static final String ALGORITHM = "DES";

    /** Fixed key for encryption */
    private static final String KEY = "";

    /**
     * Tests this implementation.
     */
    public static void selfTest(String[] args) throws Exception {

        System.out.println(DesCipher.encrypt(""));
        System.out.println(DesCipher.decrypt(""));

    }

    /**
     * Encrypts a plaintext string using the fixed key for this class. The
     * resulting bytes are Base64 encoded without line breaks.
     *
     * @param   plaintext  plaintext String to be encrypted
     *
     * @return  String of encrypted Base-64 encoded characters
     */
    public static String encrypt(String plaintext) throws Exception {
        // the resulting encrypted byte array
        byte[] bytes = encryptBytes(plaintext.getBytes(""));

        // return a String representation
        return android.util.Base64.encodeToString(bytes, 0).replace("\n", "");
    } 

    /**
     * Decrypts an encoded ciphertext string using the fixed key for this
     * class. The parameter is Base64 decoded, then decrypted using DES.
     *
     * @param   cipherText  String of encrypted base64-encoded characters to 
     * be decrypted
     *
     * @return  plaintext String, or null if cipherText is null
     */
    public static String decrypt(String cipherText) throws Exception {
        if (cipherText == null) {
            return null;
        } else {
            // base-64 decode the string to get a byte[]
            byte[] encrypted = android.util.Base64.decode(cipherText, 0);

            // decrypt
            byte[] decrypted = decryptBytes(encrypted);

            // return a String representation
            return new String(decrypted);
        }
    }

    /**
     * Uses DES to encrypt a byte array based on the fixed class key.
     *
     * @param   bytes  bytes to be encrypted
     *
     * @return  Encrypted bytes
     */
    private static byte[] encryptBytes(byte bytes[]) throws Exception {
        SecureRandom sr = new SecureRandom();

        // create a key specification
        DESKeySpec desKey = new DESKeySpec(KEY.getBytes());

        // key generation
        SecretKey key =
                SecretKeyFactory.getInstance(ALGORITHM).generateSecret(desKey);

        // cipher object
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key, sr);

        return cipher.doFinal(bytes);
    }

    /**
     * Decrypts encrypted bytes using DES.
     *
     * @param   cipherText  bytes that have been encrypted
     *
     * @return  decrypted bytes
     */
    private static byte[] decryptBytes(byte[] cipherText) throws Exception {

        SecureRandom sr = new SecureRandom();

        // create a key specification
        DESKeySpec desKey = new DESKeySpec(KEY.getBytes());

        // key generation
        SecretKey key =
                SecretKeyFactory.getInstance(ALGORITHM).generateSecret(desKey);

        // cipher object
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key, sr);

        return cipher.doFinal(cipherText);
    }

}
