// Stand-in for the host application: keys that contexts carry.
package com.st.microxplorer.mcu;

public enum ContextKeyEnum {
	SemaphoreSuffixLINUX("LINUX"); //$NON-NLS-1$

	private final String key;

	private ContextKeyEnum(String key) {
		this.key = key;
	}

	public String key() {
		return key;
	}
}
