// Stand-in for the host application: the registry of IP plug-ins.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;

import java.util.HashMap;
import java.util.Map;

public class IpPluginManagement {

	private static final Map<String, Class<?>> views = new HashMap<>();

	public static void registerViewForDebug(Class<?> ipPluginClass, String ipMatch) {
		views.put(ipMatch, ipPluginClass);
	}

	/**
	 * Creates the plug-in registered for the name of this IP, with its ip set; null when none is.
	 */
	public static IPUIPlugin getPlugin(IP ip) throws ReflectiveOperationException {
		Class<?> ipPluginClass = views.get(ip.getName());
		if (ipPluginClass == null) {
			return null;
		}
		IPUIPlugin plugin = (IPUIPlugin) ipPluginClass.getDeclaredConstructor().newInstance();
		plugin.ip = ip;
		return plugin;
	}
}
