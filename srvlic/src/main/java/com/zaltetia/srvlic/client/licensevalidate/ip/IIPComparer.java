/*
 * Pluggable IP rule; IPValidator passes it the licensed IPs and this machine's non-loopback
 * addresses.
 */
package com.zaltetia.srvlic.client.licensevalidate.ip;

/**
 * 提供本地IP自定义校验比较
 * 
 * 
 */
public interface IIPComparer {
	public boolean isLegalIPs(String[] givenIPs, String[] locallyFoundIPs);
}
