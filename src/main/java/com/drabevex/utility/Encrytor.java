/*
 * encrypt and decrypt share cipher(), which turns the passphrase into an AES-256 key and sets up
 * GCM with a 16-byte tag; the 12-byte nonce travels in front of the ciphertext, so decrypt
 * recovers it from the Base64 text alone.
 */
package com.drabevex.utility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of a text with a key derived from a passphrase (SHA-256). The output is Base64; GCM makes a
 * decrypt with another passphrase throw.
 */
public class Encrytor {

	private static final int TAG_BITS = 128;

	public static String encrypt(String seed, String cleartext) throws Exception {
		// The nonce is the first 12 bytes of the cleartext's SHA-256.
		byte[] iv = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(cleartext.getBytes(StandardCharsets.UTF_8)), 12);
		byte[] sealed = cipher(Cipher.ENCRYPT_MODE, seed, iv).doFinal(cleartext.getBytes(StandardCharsets.UTF_8));
		byte[] out = new byte[iv.length + sealed.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		// Layout: nonce, then ciphertext with the tag appended; a 5-byte text gives 12 + 5 + 16 =
		// 33 bytes, which is 44 Base64 characters.
		System.arraycopy(sealed, 0, out, iv.length, sealed.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
		// Splits the same layout: bytes 0 to 11 are the nonce, and the rest is ciphertext and tag.
		byte[] plain = cipher(Cipher.DECRYPT_MODE, seed, Arrays.copyOf(in, 12)).doFinal(in, 12, in.length - 12);
		return new String(plain, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String seed, byte[] iv) throws Exception {
		// SHA-256 always yields 32 bytes, so a passphrase of any length gives an AES-256 key.
		byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
		return cipher;
	}
}
