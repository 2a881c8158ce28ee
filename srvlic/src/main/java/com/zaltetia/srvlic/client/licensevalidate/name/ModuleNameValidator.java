/*
 * Checks a module name only through a comparer supplied by setComparer, and rejects every name
 * when none is set. It implements the same interface it delegates to, so one validator can wrap
 * another.
 */
package com.zaltetia.srvlic.client.licensevalidate.name;

/**
 * 软件模块名称校验，默认的规则当前是，不接受任何名称
 * 如果需要自定义的规则，那么客户需要实现IModuleNameComparer接口 <br>
 * 
 */
public final class ModuleNameValidator implements IModuleNameComparer {
	private IModuleNameComparer customComparer = null;

	public final boolean isLegalModuleName(String name) {
		if (customComparer != null) {
			return customComparer.isLegalModuleName(name);
		} else {
			return false; // 没有自定义规则时一律不通过
		}
	}

	public final void setComparer(IModuleNameComparer comparer) {
		this.customComparer = comparer;
	}
}
