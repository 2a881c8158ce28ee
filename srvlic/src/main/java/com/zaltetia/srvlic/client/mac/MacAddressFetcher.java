/*
 * Lists the hardware address of every network interface that NetworkInterface reports. Each
 * address is written as upper-case two-digit hex bytes joined by hyphens.
 */
package com.zaltetia.srvlic.client.mac;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 获取本地计算机的硬件MAC地址,格式为以"-"连接的六组十六进制数,如 02-FC-00-00-00-01
 * 
 */
public final class MacAddressFetcher {

	private MacAddressFetcher() {

	}

	/**
	 * 获取当前机器所有网卡的硬件MAC,没有硬件地址的网卡不计入
	 */
	public static List<String> fetchMacAddresses() throws UnsupportedOsException,
			MacFetchException {
		List<String> result = new ArrayList<String>();
		try {
			Enumeration<NetworkInterface> en_netInterface = NetworkInterface
					.getNetworkInterfaces();
			while (en_netInterface.hasMoreElements()) {
				byte[] mac = en_netInterface.nextElement().getHardwareAddress();
				// Interfaces without a hardware address give null or an empty array, and they are
				// skipped so that no empty string enters the list.
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < mac.length; i++) {
					if (i != 0) {
						sb.append("-");
					}
					// %02X pads each byte to two digits and prints a negative byte as its unsigned
					// value, so (byte)0xFC gives FC.
					sb.append(String.format("%02X", mac[i]));
				}
				result.add(sb.toString());
			}
		} catch (SocketException e) {
			// A SocketException from the interface enumeration or from getHardwareAddress is
			// rethrown as MacFetchException, with the original kept as its cause.
			throw new MacFetchException("获取MAC地址时出现网卡错误", e);
		}
		return result;
	}
}
