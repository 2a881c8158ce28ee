/*
 * Checks whether this device's identifier, as DeviceID builds it, equals any entry of the
 * licence's computer list, ignoring case.
 */
package com.zaltetia.srvlic.android.licensevalidate.mac;

import android.content.Context;

import com.zaltetia.srvlic.android.device.DeviceID;

/**
 * 检查本设备的标识(IMEI + IMSI),是否在许可给定的计算机MAC列表中,忽略大小写
 * 
 */
public class MACComparer {

	public boolean isLegalMACs(Context context, String[] computerMacs) {
		String deviceID = new DeviceID(context).getDeviceID();
		for (String mac : computerMacs) {
			// A null entry just fails to match, and an empty array returns false.
			if (deviceID.equalsIgnoreCase(mac)) {
				return true;
			}
		}
		return false;
	}
}
