/*
 * Checks IPValidator and MACValidator against this machine's own addresses. It therefore passes
 * only on a host with at least one non-loopback IP and one hardware address.
 */
package com.zaltetia.srvlic.client.licensevalidate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltetia.srvlic.client.licensevalidate.ip.IPValidator;
import com.zaltetia.srvlic.client.licensevalidate.mac.MACValidator;

import java.net.InetAddress;

import org.junit.Test;

/**
 * 本机IP与MAC地址的检查,需要本机至少有一块带硬件地址和非环回IP的网卡
 */
public class LocalAddressValidatorTest {

	@Test
	public void ipsAreCheckedAgainstThisMachine() throws Exception {
		String[] localIPs = IPValidator.getLocalIPs();
		assertTrue(localIPs.length > 0);
		for (String ip : localIPs) {
			assertFalse(ip, InetAddress.getByName(ip).isLoopbackAddress());
		}
		IPValidator validator = new IPValidator();
		assertTrue(validator.checkIPs(new String[] { "203.0.113.9", localIPs[0] }));
		assertFalse(validator.checkIPs(new String[] { "203.0.113.9", "127.0.0.1" }));
	}

	@Test
	public void macsAreCheckedAgainstThisMachine() throws Exception {
		String[] localMACs = MACValidator.getLocalMACs();
		assertTrue(localMACs.length > 0);
		for (String mac : localMACs) {
			// Local MACs come as six upper-case hex pairs joined by hyphens.
			assertTrue(mac, mac.matches("([0-9A-F]{2}-){5}[0-9A-F]{2}"));
		}
		MACValidator validator = new MACValidator();
		// Lower-casing the local MAC shows that the match ignores case.
		assertTrue(validator.checkMACs(new String[] { "00-00-5E-00-53-01", localMACs[0].toLowerCase() }));
		assertFalse(validator.checkMACs(new String[] { "00-00-5E-00-53-01" }));
	}
}
