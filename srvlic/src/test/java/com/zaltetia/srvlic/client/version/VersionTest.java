/*
 * Pins Version.getVersion to one exact string, so any change to the version must update this test.
 */
package com.zaltetia.srvlic.client.version;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest {

	@Test
	public void newestEntryIsTheVersion() {
		assertEquals("v2.1.7.201003301449", Version.getVersion());
	}
}
