/*
 * Turns a text and a key into single-line Base64 AES ciphertext in one stateless static call. Null
 * input gives null, and any failure is rethrown as an IllegalStateException that keeps the cause.
 */
package com.welrarix.bmdp.common.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密交给其他应用的登录信息：AES（密钥为 key 的 MD5 摘要，ECB/PKCS5Padding），结果为 Base64 文本。
 */
public class SecurityUtil {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encryptKey(String text, String key) {
		if (text == null || key == null) {
			return null;
		}
		try {
			// MD5 always yields 16 bytes, so the cipher runs AES with a 128-bit key whatever the
			// key string's length.
			byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			// PKCS5 padding rounds 5 UTF-8 bytes up to 16 and 16 bytes up to 32, which Base64
			// turns into 24 and 44 characters.
			byte[] encrypted = cipher.doFinal(text.getBytes(UTF8));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("加密失败", e);
		}
	}
}
