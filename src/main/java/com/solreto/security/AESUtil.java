/*
 * Encrypts and decrypts strings: enCode encrypts UTF-8 bytes and Base64-encodes them, deCode trims
 * and decodes the Base64 text and then decrypts; both share run, which builds a fresh cipher for
 * each call.
 */
package com.solreto.security;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.solreto.invoicecheck.utils.ParamsUtils;
import com.solreto.security.key.CIPHER_ALGORITHM;
import com.solreto.security.key.KEY_ALGORITHM;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES with ParamsUtils.KEY zero-padded to 16 bytes; cipher bytes in Base64. */
public class AESUtil {

	public static String enCode(String str) {
		return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, str.getBytes(UTF_8)));
	}

	public static String deCode(String str) {
		return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(str.trim())), UTF_8);
	}

	private static byte[] run(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM.AES_ECB_PKCS5Padding.toString());
			cipher.init(mode, new SecretKeySpec(Arrays.copyOf(ParamsUtils.KEY.getBytes(UTF_8), 16), KEY_ALGORITHM.AES.toString()));
			return cipher.doFinal(data);
		} catch (Exception e) {
			// Any cipher, key or padding error surfaces as an unchecked IllegalArgumentException,
			// so callers need no throws clause.
			throw new IllegalArgumentException(e);
		}
	}
}
