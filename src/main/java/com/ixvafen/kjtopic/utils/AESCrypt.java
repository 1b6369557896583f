/*
 * Turns request text into Base64 AES/CBC ciphertext and back with one fixed key and IV held as
 * constants. Callers share one lazily created instance.
 */
package com.ixvafen.kjtopic.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request encoding the app and its server share: AES/CBC/PKCS5Padding, Base64 text.
 */
public class AESCrypt {
    private static final byte[] KEY = "kjtopic2018ixvaf".getBytes(StandardCharsets.UTF_8);
    /**
     * The IV must be 16 bytes (the AES block size) and the key 16, 24 or 32 bytes, or cipher init
     * throws.
     */
    private static final byte[] IV = "0102030405060708".getBytes(StandardCharsets.UTF_8);
    private static AESCrypt instance;

    public static synchronized AESCrypt getInstance() {
        if (instance == null) {
            instance = new AESCrypt();
        }
        return instance;
    }

    public String encrypt(String plain) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return java.util.Base64.getEncoder().encodeToString(out);
    }

    public String decrypt(String text) throws Exception {
        // Spaces are turned back into '+', because Base64 text that went through form decoding has
        // its plus signs read as spaces. Invalid Base64 or bad padding throws.
        byte[] in = java.util.Base64.getDecoder().decode(text.replace(' ', '+'));
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
    }

    /**
     * A new Cipher per call, since a Cipher keeps state between calls and this instance is shared.
     */
    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
