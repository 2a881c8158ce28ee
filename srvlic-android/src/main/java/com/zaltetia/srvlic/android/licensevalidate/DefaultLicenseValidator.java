/*
 * Checks a licence request against the running device and reports every failed check together.
 * validate runs the MAC, date and module-name checks in turn, adds one message to a single
 * ValidatorException for each failure, and throws it only after all three checks have run. The
 * Android Context is kept for the MAC comparison and for the device ID shown in the MAC failure
 * message.
 */
package com.zaltetia.srvlic.android.licensevalidate;

import android.content.Context;

import com.zaltetia.srvlic.android.device.DeviceID;
import com.zaltetia.srvlic.client.licensevalidate.date.DateComparer;
import com.zaltetia.srvlic.android.licensevalidate.mac.MACComparer;
import com.zaltetia.srvlic.client.licensevalidate.name.IModuleNameComparer;
import com.zaltetia.srvlic.client.licensevalidate.name.ModuleNameValidator;
import com.zaltetia.srvlic.common.entity.ILicenseRequest;
import com.zaltetia.srvlic.common.entity.ILicenseRequest2;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class DefaultLicenseValidator {

	final Context context;
	
	
	/**
	 * 创建一个DefaultLicenseValidator验证器
	 */
	@Keep
	@KeepName
	public DefaultLicenseValidator(Context context){
		this.context = context;
	}
	
	/**
	 * Each validator creates its own comparers; only the name comparer can be changed later,
	 * through setNameComparer.
	 */
	private final MACComparer macComparer = new MACComparer();
	private final DateComparer dateComparer = new DateComparer();
	
	private final ModuleNameValidator nameComparer = new ModuleNameValidator();
	
	/**
	 * 根据指定的许可申请信息进行验证,验证不通过时抛出包含详细结果的异常
	 * 
	 * @param licenseRequest
	 *            许可申请信息
	 * @throws ValidatorException
	 *             验证不通过时抛出
	 * */
	@Keep
	@KeepName
	public void validate(ILicenseRequest licenseRequest)
			throws ValidatorException {

		ValidatorException validResultException = new ValidatorException();
		boolean isLegalMACs = false;

		//如果这个请求对象中的ComputerMac对象为空或者数组长度为0,默认通过
		if (licenseRequest.getComputerMac() == null || licenseRequest.getComputerMac().length==0) {
			isLegalMACs = true;
		} else {
			isLegalMACs = this.macComparer.isLegalMACs(this.context, licenseRequest.getComputerMac());
		}

		if (!isLegalMACs) {
			StringBuffer info = new StringBuffer();

			info.append("当前机器的MAC地址未经许可授权，当前机器MAC[");
			info.append(new DeviceID(this.context).getDeviceID());
			info.append("]");
			validResultException.add(info.toString());
		}

		boolean isLegalDate = false;
		
			// This check always runs, and a failure only adds its message, so the name check below
			// still runs.
			isLegalDate = this.dateComparer.checkDate(licenseRequest.getIssueTime(),
							licenseRequest.getExpiredTime());
		

		if (!isLegalDate) {
			validResultException.add("不在合法许可时间范围内");
		}

		boolean isLegalName = false;
		
		if (licenseRequest instanceof ILicenseRequest2) {
			ILicenseRequest2 licReq2 = (ILicenseRequest2)licenseRequest;

			String[] softwareNameList = licReq2.getSoftwareNameList();
			// The check passes if any one name is legal. The loop does not stop early, so every
			// name is handed to the comparer, and an empty list leaves isLegalName false so the
			// check fails.
			for (int i = 0; i < softwareNameList.length; i++) {
				boolean pass = this.nameComparer.isLegalModuleName(softwareNameList[i]);
				if (pass) {
					isLegalName = true;
				}
			}

			if (!isLegalName) {
				validResultException.add("指定的模块没有运行许可");
			}
		} else {
			isLegalName = this.nameComparer.isLegalModuleName(licenseRequest.getSoftwareName());

			if (!isLegalName) {
				validResultException.add("指定的模块没有运行许可");
			}

		}

		// Throws only when at least one check added a message, and the caller can read all of them
		// through getErrors.
		if (validResultException.hasError()) {
			throw validResultException;
		}
	}

	

	static class DogCheckException extends Exception {
		private static final long serialVersionUID = 1685079483875502305L;

		public DogCheckException(String message) {
			super(message);
		}
	}

	@Keep
	@KeepName
	public void setNameComparer(IModuleNameComparer nameComparer){
		// Replaces the comparer inside the existing ModuleNameValidator rather than replacing the
		// validator itself.
		this.nameComparer.setComparer(nameComparer);
	}
}
