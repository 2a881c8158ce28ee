/*
 * Checks whether this machine has one of a licence's MAC addresses, fetched through
 * MacAddressFetcher on each call. An installed comparer decides alone. Otherwise the first
 * case-insensitive match between the licensed and local lists accepts. Fetch failures and
 * unsupported systems reach the caller as checked exceptions.
 */
package com.zaltetia.srvlic.client.licensevalidate.mac;

import com.zaltetia.srvlic.client.mac.MacAddressFetcher;
import com.zaltetia.srvlic.client.mac.MacFetchException;
import com.zaltetia.srvlic.client.mac.UnsupportedOsException;

import java.util.List;

/**
 * 检查本地计算机MAC,是否在给定的计算机MAC列表中 <br>
 * 默认的比较规则为，存在相等的即可 <br>
 * 使用 #setComparer(IMACComparer comparer) 来进行自定义的MAC检查比较 <br>
 * 
 */
public final class MACValidator {
	private IMACComparer customComparer = null;

	/**
	 * 检查MAC地址
	 */
	public final boolean checkMACs(String[] macaddress)
			throws UnsupportedOsException, MacFetchException {
		if (customComparer != null) {
			return customComparer.isLegalMACs(macaddress, getLocalMACs());
		} else {
			String[] localMACs = getLocalMACs();
			for (String mac : macaddress) {
				for (String lmac : localMACs) {
					// Only letter case is ignored, so aa:bb matches AA:BB, but separators must
					// still be identical.
					if (lmac.equalsIgnoreCase(mac)) {
						return true;
					}
				}
			}
			return false;
		}

	}

	/**
	 * 获取当前机器的所有硬件MAC
	 */
	public static String[] getLocalMACs() throws UnsupportedOsException,
			MacFetchException {
		List<String> arrayMAC = MacAddressFetcher.fetchMacAddresses();
		String[] result = new String[arrayMAC.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = arrayMAC.get(i);
		}
		return result;
	}

	public final void setComparer(IMACComparer comparer) {
		this.customComparer = comparer;
	}
}
