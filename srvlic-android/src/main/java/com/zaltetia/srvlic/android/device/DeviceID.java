/*
 * Builds a device identifier by concatenating the telephony device ID with the subscriber ID, read
 * through the context's telephony service.
 */
package com.zaltetia.srvlic.android.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceID {
    Context context;
    public DeviceID(Context activity) {
        context = activity;
    }

    public String getDeviceID(){
        TelephonyManager telephonyManager =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI =telephonyManager.getDeviceId();
        String IMSI =telephonyManager.getSubscriberId();
        // A null part becomes the text "null" through string concatenation.
        return IMEI + IMSI;
    }

}
