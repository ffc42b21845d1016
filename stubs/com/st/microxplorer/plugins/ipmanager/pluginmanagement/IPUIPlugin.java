// Stand-in for the host application: the base of an IP's plug-in.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mxsystem.MxSystem;

import java.awt.Component;

public abstract class IPUIPlugin {

	// Set by IpPluginManagement when it creates the plug-in.
	protected IP ip;

	public abstract Component getUI();

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Mcu getMcu() {
		return MxSystem.getMxMcu();
	}
}
