/*
 * Names the key algorithms; toString returns the plain algorithm name, so AES yields "AES".
 */
package com.solreto.security.key;

/** 密钥算法 */
public enum KEY_ALGORITHM 
{
	  AES("AES"),
	  DES("DES"),
	  RSA("RSA");


	private String keyAlgorithm;
	
	
	private KEY_ALGORITHM(String keyAlgorithm)
	{
		this.keyAlgorithm = keyAlgorithm;
	}
	public String toString()
	{
		return keyAlgorithm;
	}
}
