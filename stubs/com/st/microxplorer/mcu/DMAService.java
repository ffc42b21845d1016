// Stand-in for the host application: the DMA IP, whose controllers are IPs of the MCU.
package com.st.microxplorer.mcu;

public class DMAService extends IP {

	private final Mcu mcu;

	public DMAService(String name, String instanceName, Mcu mcu) {
		super(name, instanceName);
		this.mcu = mcu;
	}

	public IP getDMAController(String name) {
		return mcu.getIP(name);
	}
}
