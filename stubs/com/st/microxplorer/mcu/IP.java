// Stand-in for the host application: an IP instance of the MCU, its contexts and its parameters.
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IP {

	private final String name;
	private final String instanceName;
	private ContextAllowed contextAllowed = new ContextAllowed(List.of(), null);
	private final List<RefParameter> refParameters = new ArrayList<>();
	private final Map<String, String> parameterValues = new HashMap<>();

	public IP(String name, String instanceName) {
		this.name = name;
		this.instanceName = instanceName;
	}

	public String getName() {
		return name;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public ContextAllowed getContextAllowed() {
		return contextAllowed;
	}

	void setContextAllowed(ContextAllowed contextAllowed) {
		this.contextAllowed = contextAllowed;
	}

	public List<RefParameter> getAllRefParameters() {
		return refParameters;
	}

	void addRefParameter(RefParameter refParameter) {
		refParameters.add(refParameter);
		parameterValues.put(refParameter.getName(), refParameter.getDefaultValue());
	}

	public String getParameterValue(String parameterName) {
		return parameterValues.get(parameterName);
	}

	public void setParameterValueNoFire(String parameterName, String value) {
		parameterValues.put(parameterName, value);
	}
}
