/*
 * Runs LicenseUtil.isValid under Robolectric with a fake IMEI and IMSI. It checks one passing case
 * with and without a MAC list. It then checks that a wrong module, a wrong device identifier and a
 * past expiry date each give their own message.
 */
package com.zaltetia.srvlic.android.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zaltetia.srvlic.android.LicenseUtil;
import com.zaltetia.srvlic.android.LicenseValidatingException;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * LicenseUtil.isValid 在设备上检查许可:设备标识(IMEI+IMSI)、有效日期、模块名
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {
    /**
     * The expected device identifier is the IMEI set in setUp followed directly by the IMSI, with
     * no separator.
     */
    private static final String DEVICE = "356938035643809" + "460001234567890";

    private Context context;

    @Before
    public void setUp() {
        // The shadowed TelephonyManager supplies the IMEI and IMSI that isValid reads for the
        // device identifier.
        context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setSubscriberId("460001234567890");
    }

    /**
     * Gives today's date shifted by offset days, as yyyy-MM-dd in the default time zone, so day(0)
     * is today and day(-1) is yesterday.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Builds a request issued 30 days ago that licenses only the module report. macs is inserted
     * raw as Item elements, so an empty string leaves the MAC list empty.
     */
    private static LicenseRequest request(String expired, String macs) throws LicenseException {
        return new LicenseRequestXMLDecoder().decode("<LicenseRequest>"
                + "<IssueTime>" + day(-30) + "</IssueTime><ExpiredTime>" + expired + "</ExpiredTime>"
                + "<SoftwareNameList><Item>report</Item></SoftwareNameList>"
                + "<FunctionList></FunctionList><ComputerIPList></ComputerIPList>"
                + "<ComputerMacList>" + macs + "</ComputerMacList></LicenseRequest>");
    }

    /**
     * Passes only if isValid throws and the message is the fixed prefix followed by the given
     * reason.
     */
    private void assertRefused(LicenseRequest req, String module, String message) {
        try {
            new LicenseUtil().isValid(context, req, module);
            fail();
        } catch (LicenseValidatingException e) {
            assertEquals("许可检查异常:" + message, e.getMessage());
        }
    }

    @Test
    public void licenceForThisDeviceAndModulePasses() throws Exception {
        assertTrue(new LicenseUtil().isValid(context, request(day(0), "<Item>" + DEVICE + "</Item>"), "report"));
        // An empty MAC list is also accepted for this device.
        assertTrue(new LicenseUtil().isValid(context, request(day(0), ""), "report"));
    }

    @Test
    public void eachFaultIsNamed() throws Exception {
        assertRefused(request(day(0), "<Item>" + DEVICE + "</Item>"), "admin", "指定的模块没有运行许可");
        // The listed identifier differs from DEVICE in the IMEI part, and the message echoes the
        // real identifier in brackets.
        assertRefused(request(day(0), "<Item>356938035643810460001234567890</Item>"), "report",
                "当前机器的MAC地址未经许可授权，当前机器MAC[" + DEVICE + "]");
        // An expiry of yesterday fails while today passes, so the end day counts through its whole
        // date.
        assertRefused(request(day(-1), "<Item>" + DEVICE + "</Item>"), "report", "不在合法许可时间范围内");
    }
}
