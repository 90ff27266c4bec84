/*
 * Names the cipher transformations; toString returns the algorithm/mode/padding string, such as
 * "AES/ECB/PKCS5Padding".
 */
package com.solreto.security.key;

/** 加密算法 */
public enum CIPHER_ALGORITHM {
	DES_ECB_PKCS5Padding("DES/ECB/PKCS5Padding"),
	AES_ECB_PKCS5Padding("AES/ECB/PKCS5Padding"),
	RSA("RSA");

	private String cipherAlgorithm;

	private CIPHER_ALGORITHM(String cipherAlgorithm) {
		this.cipherAlgorithm = cipherAlgorithm;
	}

	public String toString() {
		return cipherAlgorithm;
	}
}
