// Stand-in for the host application: the RCC IP.
package com.st.microxplorer.mcu;

public class RCCService extends IP {

	public RCCService(String name, String instanceName) {
		super(name, instanceName);
	}
}
