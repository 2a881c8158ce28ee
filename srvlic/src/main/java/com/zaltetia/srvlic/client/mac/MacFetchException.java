/*
 * Checked exception for a failure to read MAC addresses, which keeps the underlying cause.
 */
package com.zaltetia.srvlic.client.mac;

/**
 * MAC地址获取失败时抛出
 * 
 */
public class MacFetchException extends Exception {
	private static final long serialVersionUID = 1L;

	public MacFetchException(String message, Throwable cause) {
		super(message, cause);
	}
}
