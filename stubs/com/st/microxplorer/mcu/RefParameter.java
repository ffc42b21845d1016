// Stand-in for the host application: a parameter of an IP with its possible values.
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

public class RefParameter {

	private final String name;
	private String defaultValue = "";
	private final List<ParamValue> possibleValues = new ArrayList<>();

	public RefParameter(String name, List<String> values) {
		this.name = name;
		for (String value : values) {
			possibleValues.add(new ParamValue(value));
		}
	}

	public String getName() {
		return name;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public List<ParamValue> getPossibleValues() {
		return possibleValues;
	}

	public static class ParamValue {

		private final String value;
		private String errorCondition = "";
		private String errorDiagnostic = "";

		public ParamValue(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		public String getErrorCondition() {
			return errorCondition;
		}

		public String getErrorDiagnostic() {
			return errorDiagnostic;
		}

		public void addErrorCondition(String errorCondition, String errorDiagnostic) {
			this.errorCondition = errorCondition;
			this.errorDiagnostic = errorDiagnostic;
		}
	}
}
