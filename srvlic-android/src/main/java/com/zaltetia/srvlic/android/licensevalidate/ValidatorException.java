/*
 * An exception that collects several validation messages in the order they were added. getMessage
 * reports the first one, or null when none was added.
 */
package com.zaltetia.srvlic.android.licensevalidate;

import java.util.ArrayList;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class ValidatorException extends Exception {
	private static final long serialVersionUID = 3305311459566518248L;

	/**
	 * Filled only through the package-private add method, so only code in this package can record
	 * errors.
	 */
	private ArrayList<String> errors = new ArrayList<String>();

	ValidatorException() {
		super();
	}

	@Override
	public String getLocalizedMessage() {
		return this.getMessage();
	}

	@Override
	public String getMessage() {
		if (this.errors.size() != 0) {
			return errors.get(0);
		}

		return null;
	}

	boolean add(String o) {
		return this.errors.add(o);
	}

	@Keep
	@KeepName
	public String[] getErrors() {
		// Returns a new array, so changing it does not alter the stored list.
		return this.errors.toArray(new String[] {});
	}

	@Keep
	@KeepName
	public boolean hasError() {
		return this.errors.size() != 0;
	}
}
