// Stand-in for the host application: the MCU, its contexts and its IPs, built from the lines of a
// description file:
//   context NAME CORE GENTYPE SEMAPHORE_SUFFIX
//   ip NAME INSTANCE [CONTEXT[*] ...]   (declares an IP or gives it new contexts; * marks the initializer)
//   param INSTANCE PARAMETER VALUE...
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mcu {

	private final Map<String, Context> contexts = new HashMap<>();
	private final List<IP> ips = new ArrayList<>();

	public List<IP> getListOfIP() {
		return ips;
	}

	public IP getIP(String name) {
		IP instance = getInstance(name);
		return instance != null ? instance : getIPs(name).stream().findFirst().orElse(null);
	}

	private IP getInstance(String instanceName) {
		return ips.stream().filter(ip -> ip.getInstanceName().equals(instanceName)).findFirst().orElse(null);
	}

	public List<IP> getIPs(String name) {
		List<IP> named = new ArrayList<>();
		for (IP ip : ips) {
			if (ip.getName().equals(name)) {
				named.add(ip);
			}
		}
		return named;
	}

	/**
	 * Applies one line of an MCU description; blank lines and comments do nothing.
	 */
	public void apply(String line) {
		String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
		switch (words[0]) {
		case "":
			break;
		case "context":
			contexts.put(words[1], new Context(words[1], words[2], words[3], words[4]));
			break;
		case "ip":
			IP ip = getInstance(words[2]);
			if (ip == null) {
				ip = newIP(words[1], words[2]);
				ips.add(ip);
			}
			List<Context> assigned = new ArrayList<>();
			Context initializer = null;
			for (String word : Arrays.copyOfRange(words, 3, words.length)) {
				Context context = contexts.get(word.replace("*", ""));
				if (context == null) {
					throw new IllegalArgumentException("unknown context " + word);
				}
				assigned.add(context);
				if (word.endsWith("*")) {
					initializer = context;
				}
			}
			ip.setContextAllowed(new ContextAllowed(assigned, initializer));
			break;
		case "param":
			IP owner = getInstance(words[1]);
			if (owner == null) {
				throw new IllegalArgumentException("unknown IP " + words[1]);
			}
			owner.addRefParameter(new RefParameter(words[2], Arrays.asList(words).subList(3, words.length)));
			break;
		default:
			throw new IllegalArgumentException("unknown line: " + line);
		}
	}

	private IP newIP(String name, String instanceName) {
		switch (name) {
		case "DMA":
			return new DMAService(name, instanceName, this);
		case "MDMA":
		case "BDMA":
			return new DMAMuxService(name, instanceName);
		case "RCC":
			return new RCCService(name, instanceName);
		default:
			return new IP(name, instanceName);
		}
	}
}
