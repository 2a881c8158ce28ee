/*
 * Shows that ModuleNameValidator refuses every module name until setComparer installs a rule.
 * After that, the installed rule alone decides.
 */
package com.zaltetia.srvlic.client.licensevalidate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltetia.srvlic.client.licensevalidate.name.IModuleNameComparer;
import com.zaltetia.srvlic.client.licensevalidate.name.ModuleNameValidator;

import org.junit.Test;

public class ModuleNameValidatorTest {

	@Test
	public void refusesEveryNameUntilAComparerDecides() {
		ModuleNameValidator validator = new ModuleNameValidator();
		// With no comparer set, even report is refused.
		assertFalse(validator.isLegalModuleName("report"));
		validator.setComparer(new IModuleNameComparer() {
			public boolean isLegalModuleName(String name) {
				return "report".equals(name);
			}
		});
		assertTrue(validator.isLegalModuleName("report"));
		// Names the installed rule rejects are refused.
		assertFalse(validator.isLegalModuleName("admin"));
	}
}
