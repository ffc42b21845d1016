// Stand-in for the host application: names of the events it fires.
package com.st.microxplorer.util;

public interface GuiChangeEvents {
	String EventMcuContextChange = "McuContextChange"; //$NON-NLS-1$
	String EventMcuChangeMode = "McuChangeMode"; //$NON-NLS-1$
}
