/*
 * Loads a license from a file or stream and can print its fields from the command line. Both
 * getLicense overloads go through readLicenseData, which runs the LicenseRequestFactory decode and
 * verification via restoreLicense and wraps the result in a LicenseImpl. Any LicenseException is
 * rethrown as LicenseLoadException with the same message, so callers handle a single checked type.
 */
package com.zaltetia.srvlic.android;

import com.zaltetia.srvlic.android.licence.LicenseException;
import com.zaltetia.srvlic.android.licence.LicenseRequest;
import com.zaltetia.srvlic.android.licence.LicenseRequestFactory;
import com.zaltetia.srvlic.common.entity.ILicenseRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import proguard.annotation.Keep;
import proguard.annotation.KeepApplication;
import proguard.annotation.KeepName;

@Keep
@KeepName
@KeepApplication
public final class LicenseClient {

    public static void main(String[] args) {
        // Exactly one argument, the license path, is accepted; any other count prints the usage
        // text instead.
        if (args.length == 1) {
            File licFile = new File(args[0]);
            // The existence check and the FileNotFoundException catch print the same message; the
            // catch still covers a file that exists but cannot be opened.
            if (!licFile.exists() || !licFile.isFile()) {
                System.out.println("许可文件没有找到");
            } else {
                try {
                    ILicense lic = new LicenseClient().getLicense(new FileInputStream(licFile));
                    printLicense(lic);
                } catch (LicenseLoadException e) {
                    System.out.println(e.getMessage());
                } catch (FileNotFoundException e) {
                    System.out.println("许可文件没有找到");
                }
            }
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("LicenseClient 许可检查工具格式：\r\n");
            sb.append("工具命令行  ${FilePath}");
            System.out.println(sb.toString());
        }
    }

    @Keep
    @KeepName
    public ILicense getLicense(File licenseFile) throws LicenseLoadException {
        try {
            return readLicenseData(new FileInputStream(licenseFile));
        } catch (FileNotFoundException e) {
            // Only the failure to open the file is mapped here; parse and verification failures
            // arrive already wrapped by readLicenseData.
            throw new LicenseLoadException("许可证文件不存在或者无法读取");
        }
    }

    @Keep
    @KeepName
    public ILicense getLicense(InputStream licenseInputStream) throws LicenseLoadException {
        return readLicenseData(licenseInputStream);
    }

    private ILicense readLicenseData(InputStream licenseFile) throws LicenseLoadException {

        try {
            return restoreLicense(licenseFile);
        } catch (LicenseException e) {
            // The original exception is kept as the cause, and its message passes through
            // unchanged.
            throw new LicenseLoadException(e.getMessage(), e);
        }
    }

    private ILicense restoreLicense(InputStream licenseFile) throws LicenseException {
        LicenseRequestFactory licReqFac = new LicenseRequestFactory();
        LicenseRequest licReq = licReqFac.createLicenseRequest(licenseFile);
        return new LicenseImpl(licReq);
    }

    /**
     * Prints the request fields between start and end marker lines; with LicenseRequest, dates
     * appear as yyyy-MM-dd or as empty text when unset.
     */
    private static void printLicense(ILicense lic) {
        ILicenseRequest licReq = lic.getLicenseRequest();
        System.out.println("---------License S-----------------");
        System.out.println("Username=" + licReq.getUsername());
        System.out.println("ComputerIP=" + arraytoString(licReq.getComputerIP()));
        System.out.println("ComputerMac=" + arraytoString(licReq.getComputerMac()));
        System.out.println("IssueTime=" + licReq.getIssueTime());
        System.out.println("ExpiredTime=" + licReq.getExpiredTime());
        System.out.println("SoftwareName=" + licReq.getSoftwareName());
        System.out.println("---------License E-----------------");
    }

    /**
     * Joins entries with one space and no trailing separator, e.g. {"a","b","c"} becomes "a b c";
     * an empty array yields an empty string.
     */
    private static String arraytoString(String[] str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length; i++) {
            sb.append(str[i]);
            if (i != str.length - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }
}
