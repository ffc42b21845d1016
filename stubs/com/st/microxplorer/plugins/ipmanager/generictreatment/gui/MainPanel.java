// Stand-in for the host application: the base of an IP's panel, showing its parameters view in
// a tab.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public abstract class MainPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	protected List<IpParametersView> ipParametersTabs = new ArrayList<>();

	public MainPanel(IPUIPlugin plugin, ParamManager paramManager, IpParametersView ipParametersView) {
		super(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Parameter Settings", ipParametersView);
		ipParametersTabs.add(ipParametersView);
		add(tabs);
	}

	public abstract void rebuild();

	public void propertyChange(PropertyChangeEvent evt) {
		rebuild();
	}
}
