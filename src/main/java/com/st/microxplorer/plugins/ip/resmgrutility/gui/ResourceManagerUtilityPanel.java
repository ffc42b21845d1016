package com.st.microxplorer.plugins.ip.resmgrutility.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.beans.PropertyChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * MainPanel of Resource manager utility IP plugin.
 * The ResourceManagerUtilityPanel inherits all attributes and 
 * methods from MainPanel. 
 */
public class ResourceManagerUtilityPanel extends MainPanel implements PropertyChangeListener {
	
	/**
	 * Fixed serial version so serialized panels stay compatible while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = 5258802578894371921L;

	static final Logger resMgrUtilityPanelLog= LogManager.getLogger(ResourceManagerUtilityPanel.class.getName());
	
	/**
	 * Creates a new resource manager utility panel 
	 *
	 * @param resMgrUtilityplugin the associated resource manager utility plugin
	 * @param resMgrUtilityManager the associated resource manager utility manager
	 * @param resMgrUtilityParamView the associated resource manager utility parameters view
	 */
	public ResourceManagerUtilityPanel(IPUIPlugin resMgrUtilityplugin, ResourceManagerUtilityManager resMgrUtilityManager, IpParametersView resMgrUtilityParamView ) {

		// All three arguments are handed to MainPanel unchanged; this class keeps no fields of its
		// own.
		super(resMgrUtilityplugin, resMgrUtilityManager, resMgrUtilityParamView);
	}

	/**
	 * rebuilds the Resource manager utility page
	 */

	@Override
	public void rebuild() { 
		// Only the parameter views already held in ipParametersTabs are rebuilt, in list order;
		// the panel itself adds or removes no tabs here. With an empty list the call does nothing.
		for(IpParametersView paramView : ipParametersTabs)
			paramView.rebuild(); 
	}
}
