package com.st.microxplorer.plugins.ip.resmgrutility.gui;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants used by the Resource Manager Utility plugin
 */
public class ResourceManagerUtilityConstants {

	/**
	 * This holds constants only; the private constructor throws, so even a reflective call cannot
	 * make an instance.
	 */
	private ResourceManagerUtilityConstants() {
		throw new IllegalStateException("ResourceManagerUtilityConstants class");
	}

	public static final String PLUGIN = "RESMGR_UTILITY"; //$NON-NLS-1$

	public static final String DMA = "DMA"; //$NON-NLS-1$
	public static final String DMA1 = "DMA1"; //$NON-NLS-1$
	public static final String DMA2 = "DMA2"; //$NON-NLS-1$
	public static final String DMAMUX1 = "DMAMUX1"; //$NON-NLS-1$
	public static final String DMAMUX2 = "DMAMUX2"; //$NON-NLS-1$
	public static final String MDMA = "MDMA"; //$NON-NLS-1$
	public static final String BDMA = "BDMA"; //$NON-NLS-1$
	public static final String ETH = "ETH"; //$NON-NLS-1$
	public static final String MDIOS = "MDIOS"; //$NON-NLS-1$
	public static final String IPCC = "IPCC"; //$NON-NLS-1$
	public static final String HSEM = "HSEM"; //$NON-NLS-1$
	public static final String RCC = "RCC"; //$NON-NLS-1$
	public static final String CRS = "CRS"; //$NON-NLS-1$

	
	//prefix of the parameters used to choose whether an IP is requested
	protected static final String RESMGR_REQUEST = "RESMGR_REQUEST_"; //$NON-NLS-1$
	//IP is requested when resource choice parameter is equal to 0
	protected static final String ACTIVE_POSSIBLE_VALUE = "0"; //$NON-NLS-1$
	//IP is not requested when resource choice parameter is equal to 1
	protected static final String INACTIVE_POSSIBLE_VALUE = "1"; //$NON-NLS-1$

	enum Core {
		/**
		 * NONE has the empty string as its key, so findByKey("") also returns NONE.
		 */
		NONE(""), //fallback for unknown cores
		CORTEXA7S("CortexA7S"), //$NON-NLS-1$
		CORTEXA7NS("CortexA7NS"), //$NON-NLS-1$
		CORTEXM4("CortexM4"), //$NON-NLS-1$
		CORTEXM7("CortexM7"), //$NON-NLS-1$
		
		CORTEXROMA35("BootROMA35"), //$NON-NLS-1$
		CORTEXROMM33("BootROMM33"), //$NON-NLS-1$
		/**
		 * The core string must be unique, because the lookup map keeps only the last constant for
		 * a repeated key.
		 */
		CortexA35NSSSBL("CortexA35NSSSBL"), //$NON-NLS-1$

		CORTEXM33NS("CortexM33NS"), //$NON-NLS-1$
		CortexM33SFSBLM("CortexM33SFSBLM"), //$NON-NLS-1$
		CORTEXM33SECUREOS("CortexM33SSecureOS"), //$NON-NLS-1$
		
		CORTEXA35SFSBLA("CortexA35SFSBLA"), //$NON-NLS-1$
		CORTEXA35NSOS("CortexA35NSOS"), //$NON-NLS-1$
		CORTEXA35SSECUREOS("CortexA35SSecureOS"); //$NON-NLS-1$

		public final String coreString;

		private Core(String str) {
			coreString = str;
		}

		public String getValue() {
			return coreString;
		}

		private static final Map<String, Core> map = new HashMap<>();
		static {
			for (Core e : Core.values()) {
				map.put(e.coreString, e);
			}
		}

		/**
		 * Any unknown key, including null, returns NONE instead of null.
		 */
		static public Core findByKey(String key) {
			if (map.containsKey(key)) {
				return map.get(key);
			} else {
				return NONE;
			}
		}
	}

	enum State {
		REMOVE("REMOVE"), //$NON-NLS-1$
		SELECTION("SELECTION"), //$NON-NLS-1$
		INITIALISATION("INITIALISATION"); //$NON-NLS-1$

		public final String stateString;

		private State(String str) {
			stateString = str;
		}

		public String getValue() {
			return stateString;
		}

	}
}
