// Stand-in for the host application: the base of an IP's parameter manager.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;

public abstract class ParamManager {

	protected IP ip;

	public ParamManager(IP ip) {
		this.ip = ip;
	}

	public IP getIP() {
		return ip;
	}

	public abstract void updateSynchronizedParameters();

	public abstract void updateParameters(String modifiedIp);
}
