/*
 * Mutable holder for decoded license fields, filled through package-private adders and setters and
 * read through the ILicenseRequest interfaces. List getters return fresh arrays and replace a null
 * list with an empty one, so callers never receive null. Date getters format as yyyy-MM-dd and
 * return an empty string when the date was never set.
 */
package com.zaltetia.srvlic.android.licence;

import com.zaltetia.srvlic.common.entity.ILicenseRequest;
import com.zaltetia.srvlic.common.entity.ILicenseRequest2;
import com.zaltetia.srvlic.common.entity.ILicenseRequest3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class LicenseRequest implements ILicenseRequest, ILicenseRequest2,
        ILicenseRequest3 {
    private String username;
    /**
     * softwareNameList and functionList are initialised here, while the IP and MAC lists are
     * initialised in the constructor; all four start empty.
     */
    private ArrayList<String> softwareNameList = new ArrayList<String>();
    private Date issueTime;
    private Date expiredTime;
    private ArrayList<String> computerIP;
    private ArrayList<String> computerMac;
    private ArrayList<String> functionList = new ArrayList<String>();
    private String codeSegment;
    /**
     * Defaults to false until setNeedSafeNetDog is called.
     */
    private boolean needSafeNetDog;

    public LicenseRequest() {
        this.computerIP = new ArrayList<String>();
        this.computerMac = new ArrayList<String>();
    }

    /**
     * Colons become hyphens, so "00:1A:2B" is stored as "00-1A-2B"; replaceAll treats ":" as a
     * regex, which matches a literal colon. A null argument throws NullPointerException.
     */
    void addComputerIP(String computerIP) {
        this.computerIP.add(computerIP.replaceAll(":", "-"));
    }

    /**
     * Applies the same colon-to-hyphen rewrite to each element in order; duplicates are kept.
     */
    void addComputerIP(String[] computerIPs) {
        for (int i = 0; i < computerIPs.length; i++) {
            this.computerIP.add(computerIPs[i].replaceAll(":", "-"));
        }
    }

    void addComputerMac(String computerMac) {
        this.computerMac.add(computerMac.replaceAll(":", "-"));
    }

    void addComputerMac(String[] computerMacs) {
        for (int i = 0; i < computerMacs.length; i++) {
            this.computerMac.add(computerMacs[i].replaceAll(":", "-"));
        }
    }

    void addFunction(String function) {
        this.functionList.add(function);
    }

    /**
     * Appends in array order without removing duplicates.
     */
    void addFunctionList(String[] functionList) {
        for (int i = 0; i < functionList.length; i++) {
            this.functionList.add(functionList[i]);
        }
    }

    void addSoftwareName(String softwareName) {
        this.softwareNameList.add(softwareName);
    }

    void addSoftwareName(String[] softwareNames) {
        for (int i = 0; i < softwareNames.length; i++) {
            this.softwareNameList.add(softwareNames[i]);
        }
    }

    @Override
    public String getCodeSegment() {
        if (this.codeSegment == null) {
            this.codeSegment = "";
        }
        return this.codeSegment;
    }

    @Override
    public String[] getComputerIP() {
        if (this.computerIP == null) {
            this.computerIP = new ArrayList<String>();
        }
        // toArray returns a new array, so changes made by the caller do not reach the stored list.
        return this.computerIP.toArray(new String[0]);
    }

    @Override
    public String[] getComputerMac() {
        if (this.computerMac == null) {
            this.computerMac = new ArrayList<String>();
        }
        return this.computerMac.toArray(new String[0]);
    }

    @Override
    public String getExpiredTime() {
        if (this.expiredTime == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(this.expiredTime);
    }

    @Override
    public Date getExpiredTimeAsDate() {
        return this.expiredTime;
    }

    @Override
    public String[] getFunctionList() {
        if (this.functionList == null) {
            this.functionList = new ArrayList<String>();
        }
        return this.functionList.toArray(new String[0]);
    }

    @Override
    public String getIssueTime() {
        if (this.issueTime == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(this.issueTime);
    }

    @Override
    public Date getIssueTimeAsDate() {

        return this.issueTime;
    }

    @Override
    public String getSoftwareName() {
        // Returns the first software name, or an empty string when none were added; each call to
        // getSoftwareNameList builds a new array.
        if (getSoftwareNameList().length == 0) {
            return "";
        }
        return getSoftwareNameList()[0];
    }

    @Override
    public String[] getSoftwareNameList() {
        if (this.softwareNameList == null) {
            this.softwareNameList = new ArrayList<String>();
        }
        return this.softwareNameList.toArray(new String[0]);
    }

    @Override
    public String getUsername() {
        if (this.username == null) {
            this.username = "";
        }
        return this.username;
    }

    /**
     * A null code segment is ignored and the previous value is kept; getCodeSegment turns a
     * never-set value into an empty string.
     */
    void setCodeSegment(String codeSegment) {
        if (codeSegment != null) {
            this.codeSegment = codeSegment;
        }
    }

    /**
     * Uses a lenient parser in the default time zone, so an out-of-range month such as 13 rolls
     * into the following year; text after the date is ignored, and text not starting with a date
     * throws ParseException.
     */
    public void setExpiredTime(String expiredTime) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        this.expiredTime = fmt.parse(expiredTime);
    }

    /**
     * Same parsing rules as setExpiredTime.
     */
    void setIssueTime(String issueTime) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        this.issueTime = fmt.parse(issueTime);
    }

    /**
     * Null is stored as given; getUsername later replaces it with an empty string.
     */
    void setUsername(String username) {
        this.username = username;
    }

    @Override
    public boolean isNeedSafeNetDog() {
        return this.needSafeNetDog;
    }

    @Override
    public synchronized void setNeedSafeNetDog(boolean needSafeNetDog) {
        this.needSafeNetDog = needSafeNetDog;
    }
}
