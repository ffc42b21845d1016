// Stand-in for the host application: a runtime context (a core) of the MCU.
package com.st.microxplorer.mcu;

public class Context {

	private final String name;
	private final String coreName;
	private final String genType;
	private final String semaphoreSuffix;

	public Context(String name, String coreName, String genType, String semaphoreSuffix) {
		this.name = name;
		this.coreName = coreName;
		this.genType = genType;
		this.semaphoreSuffix = semaphoreSuffix;
	}

	public String getName() {
		return name;
	}

	public String getCoreName() {
		return coreName;
	}

	public String getGenType() {
		return genType;
	}

	public String getSemaphoreSuffix() {
		return semaphoreSuffix;
	}

	public boolean isInitializerContext(IP ip) {
		return ip.getContextAllowed().getSplits().get(0).getInitializerContext() == this;
	}
}
