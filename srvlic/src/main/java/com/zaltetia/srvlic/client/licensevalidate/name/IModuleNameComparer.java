/*
 * Pluggable module name rule; ModuleNameValidator has no default rule and accepts nothing without
 * one.
 */
package com.zaltetia.srvlic.client.licensevalidate.name;

/**
 * 提供自定义的软件名称校验规则
 * 
 */
public interface IModuleNameComparer {
	public boolean isLegalModuleName(String name);
}
