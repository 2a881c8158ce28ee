package com.zaltetia.srvlic.common.entity;

/**
 * 授权请求规范接口,从使用者角度,规范客户端传递给服务器端的数据规范 -
 * <p>
 * 主要包含以下属性
 * <ul>
 * <li>username 归属，用户名
 * <li>computerMac 标识编号，mac地址
 * <li>issueTime 有效起始时间，使用发行时间
 * <li>expiredTime 有效终止时间,使用后n天，软件过期
 * <li>softwareName 使用范围,软件名
 * </ul>
 */

public interface ILicenseRequest {
	/**
	 * All times are plain strings here. Any format rule lies with whoever parses them.
	 */
	public String getUsername();

	public String getSoftwareName();

	public String getIssueTime();

	public String getExpiredTime();

	public String[] getComputerIP();

	public String[] getComputerMac();

	public String[] getFunctionList();

	public String getCodeSegment();
}
