// Stand-in for the host application: holds the current MCU and dispatches named events to the
// listeners registered for them.
package com.st.microxplorer.mxsystem;

import com.st.microxplorer.mcu.Mcu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class MxSystem {

	private static final MxSystem mxSystem = new MxSystem();
	private static Mcu mxMcu;

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	public static MxSystem getMxSystem() {
		return mxSystem;
	}

	public static Mcu getMxMcu() {
		return mxMcu;
	}

	public static void setMxMcu(Mcu mcu) {
		mxMcu = mcu;
	}

	public void addPropertyChangeListener(String eventName, PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(eventName, listener);
	}

	public void removePropertyChangeListener(String eventName, PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(eventName, listener);
	}

	/**
	 * Fires the named event with the current MCU as its source.
	 */
	public void firePropertyChange(String eventName, Object oldValue) {
		listeners.firePropertyChange(new PropertyChangeEvent(mxMcu, eventName, oldValue, null));
	}
}
