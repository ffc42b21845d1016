/*
 * Ties a resource-manager panel, its manager and a parameter view into the IP plugin framework,
 * and keeps the manager's parameters in step with MCU events. The getters build their objects
 * lazily in dependency order: the manager first, then the parameter view on that manager, then the
 * panel on both. onEnable subscribes to context-change and mode-change events and syncs
 * parameters, and onDisable unsubscribes. propertyChange sends each event to updateParameters,
 * rebuilding the panel only for context changes.
 */
package com.st.microxplorer.plugins.ip.resmgrutility;

import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMA;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMA1;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMA2;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMAMUX1;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMAMUX2;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.MDMA;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.RCC;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants;
import com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityManager;
import com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.ButtonStateConstants;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;
import com.st.microxplorer.util.GuiChangeEvents;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceManagerUtility extends IPUIPlugin implements ButtonStateConstants, PropertyChangeListener, GuiChangeEvents {

	/**
	 * Logs a debug line for each handled event and an error for any unexpected event name.
	 */
	static final Logger resmgrUtilityLog = LogManager.getLogger(ResourceManagerUtility.class.getName());

	private ResourceManagerUtilityPanel clResmgrUtilityPanel = null;
	private ResourceManagerUtilityManager clResmgrUtilityManager = null;
	private IpParametersView clResmgrUtilityParametersView = null;

	/**
	 * Because the panel takes its manager and view from the getters, it shares one manager
	 * instance with the view unless a setter swaps one of them out.
	 */
	public ResourceManagerUtilityPanel getResmgrUtilityPanel() {
		if (clResmgrUtilityPanel == null) {
			setResmgrUtilityPanel(new ResourceManagerUtilityPanel(this, getResmgrUtilityManager(), getResmgrUtilityParametersView()));
		}
		return clResmgrUtilityPanel;
	}

	public void setResmgrUtilityPanel(ResourceManagerUtilityPanel resmgrUtilityPanel) {
		clResmgrUtilityPanel = resmgrUtilityPanel;
	}

	public ResourceManagerUtilityManager getResmgrUtilityManager() {
		if (clResmgrUtilityManager == null) {
			// The manager is created on the first call only; later calls return the same instance
			// until setResmgrUtilityManager replaces it.
			setResmgrUtilityManager(new ResourceManagerUtilityManager(ip));
		}
		return clResmgrUtilityManager;
	}

	public void setResmgrUtilityManager(ResourceManagerUtilityManager resmgrUtilityManager) {
		clResmgrUtilityManager = resmgrUtilityManager;
	}

	public IpParametersView getResmgrUtilityParametersView() {
		if (clResmgrUtilityParametersView == null) {
			setResmgrUtilityParametersView(new IpParametersView(getResmgrUtilityManager()));
		}
		return clResmgrUtilityParametersView;
	}

	public void setResmgrUtilityParametersView(IpParametersView resmgrUtilityParametersView) {
		clResmgrUtilityParametersView = resmgrUtilityParametersView;
	}

	@Override
	public Component getUI() {
		// The panel is rebuilt on every request so that it shows the current parameters; the
		// returned field was set by the getter just above.
		getResmgrUtilityPanel().rebuild();
		return clResmgrUtilityPanel;
	}

	@Override
	public void onDisable() {
		// Removes the same two event names that onEnable adds, so MxSystem stops calling this
		// plugin once it is disabled.
		MxSystem.getMxSystem().removePropertyChangeListener(EventMcuContextChange, this);
		MxSystem.getMxSystem().removePropertyChangeListener(EventMcuChangeMode, this);
		super.onDisable();
	}

	@Override
	public void onEnable() {

		MxSystem.getMxSystem().addPropertyChangeListener(EventMcuContextChange, this);
		MxSystem.getMxSystem().addPropertyChangeListener(EventMcuChangeMode, this);
		getResmgrUtilityManager().updateSynchronizedParameters();
		super.onEnable();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// The old value is cast to String, so any other value type throws ClassCastException.
		String oldValue = (String) evt.getOldValue();
		switch (propertyName) {
		case EventMcuContextChange: {
			// Only events whose source is this plugin's MCU are handled, and their old value is
			// used as the parameter key.
			if (evt.getSource().equals(getMcu())) {
				resmgrUtilityLog.debug("context change for " + oldValue);
				getResmgrUtilityManager().updateParameters(oldValue);
				// The panel is rebuilt only when it is on screen; otherwise getUI rebuilds it the
				// next time it is shown.
				if (getResmgrUtilityPanel().isShowing()) {
					clResmgrUtilityPanel.rebuild();
				}
			}
			break;
		}
		case EventMcuChangeMode: {
			// defaultString turns a null old value into an empty string, which splits into no
			// elements. For example, "DMA1,USART2,RCC" updates DMA1 and RCC and skips USART2.
			for (String element : StringUtils.split(StringUtils.defaultString(oldValue), ',')) {
				switch (element) {
				case DMA:
				case DMA1:
				case DMA2:
				case DMAMUX1:
				case DMAMUX2:
				case MDMA:
				case RCC:
					resmgrUtilityLog.debug("mode change for " + element);
					getResmgrUtilityManager().updateParameters(element);
				}
			}
			break;
		}
		// Any other event name is logged as an error, since onEnable registers only the two
		// handled events.
		default:
			resmgrUtilityLog.error("if this case occurs, please add \"MxSystem.getMxSystem().addPropertyChangeListener(" + propertyName
					+ ", this);\" in ResourceManagerUtility.onEnable()");
		}
	}

	/**
	 * Registers this class as a debug view under the PLUGIN key, then starts the main application.
	 */
	public static void main(String[] args) {
		IpPluginManagement.registerViewForDebug(ResourceManagerUtility.class, ResourceManagerUtilityConstants.PLUGIN);
		MicroXplorer.main(args);
	}
}
