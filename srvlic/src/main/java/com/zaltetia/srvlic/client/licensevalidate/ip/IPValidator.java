/*
 * Checks whether this machine owns one of a licence's IP addresses. getLocalIPs gathers the text
 * form of every non-loopback address on every network interface. checkIPs then either hands both
 * lists to an installed comparer or accepts on the first exact string match. Local addresses are
 * read again on every check.
 */
package com.zaltetia.srvlic.client.licensevalidate.ip;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 检查本地计算机上的IP,是否在给定的计算机IP列表中 <br>
 * 默认的比较规则为，存在相等的即可 <br>
 * 使用 #setComparer(IIPComparer comparer) 来进行自定义的IP检查比较 <br>
 * 
 */
public final class IPValidator {

	private IIPComparer customComparer = null;

	/**
	 * 获取当前机器的所有配置的IP,不包含环回地址
	 */
	public static String[] getLocalIPs() {
		Enumeration<NetworkInterface> en_netInterface = null;
		List<InetAddress> arrayIPs = new ArrayList<InetAddress>();

		try {
			en_netInterface = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e1) {
			// A failure to enumerate interfaces becomes an unchecked Error, so callers of checkIPs
			// see no checked exception.
			throw new Error("出现未知的网卡错误", e1);
		}

		while (en_netInterface.hasMoreElements()) {
			NetworkInterface net = en_netInterface.nextElement();
			Enumeration<InetAddress> en_ip = net.getInetAddresses();

			while (en_ip.hasMoreElements()) {
				InetAddress address = en_ip.nextElement();

				if ((!address.isLoopbackAddress())) {
					arrayIPs.add(address);
				}
			}
		}

		String[] result = new String[arrayIPs.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = arrayIPs.get(i).getHostAddress();
		}
		return result;
	}

	public final boolean checkIPs(String[] ips) {
		if (customComparer != null) {
			return customComparer.isLegalIPs(ips, getLocalIPs());
		} else {
			String[] localIPs = getLocalIPs();

			for (String ip : ips) {
				for (String lip : localIPs) {
					// Matching is exact text equality, so the same address in another notation
					// does not match, and an empty licence list always fails.
					if (lip.equals(ip)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	public final void setComparer(IIPComparer comparer) {
		this.customComparer = comparer;
	}
}
