package com.solreto.security;

import com.solreto.invoicecheck.utils.ParamsUtils;
import com.solreto.security.key.CIPHER_ALGORITHM;
import com.solreto.security.key.KEY_ALGORITHM;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES keyed by ParamsUtils.KEY, zero-padded to 16 bytes; the cipher bytes in Base64. */
public class AESUtil {

	private static byte[] run(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM.AES_ECB_PKCS5Padding.toString());
			byte[] key = Arrays.copyOf(ParamsUtils.KEY.getBytes(StandardCharsets.UTF_8), 16);
			cipher.init(mode, new SecretKeySpec(key, KEY_ALGORITHM.AES.toString()));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String enCode(String str) {
		return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, str.getBytes(StandardCharsets.UTF_8)));
	}

	public static String deCode(String str) {
		return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(str.trim())), StandardCharsets.UTF_8);
	}
}
