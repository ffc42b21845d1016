// Stand-in for the host application: the MDMA and BDMA IPs.
package com.st.microxplorer.mcu;

public class DMAMuxService extends IP {

	public DMAMuxService(String name, String instanceName) {
		super(name, instanceName);
	}
}
