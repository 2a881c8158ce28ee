/*
 * Pluggable MAC rule; MACValidator passes it the licensed MACs and those fetched from this
 * machine.
 */
package com.zaltetia.srvlic.client.licensevalidate.mac;

public interface IMACComparer {
	public boolean isLegalMACs(String[] givenMACs, String[] locallyFoundMACs);
}
