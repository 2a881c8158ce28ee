/*
 * Checked exception that carries no message or cause, since only the default constructor exists.
 */
package com.zaltetia.srvlic.client.mac;

/**
 * 当前操作系统不支持MAC地址获取时抛出
 * 
 */
public class UnsupportedOsException extends Exception {
	private static final long serialVersionUID = 1L;
}
