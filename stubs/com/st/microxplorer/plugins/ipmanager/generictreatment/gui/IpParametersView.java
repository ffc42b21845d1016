// Stand-in for the host application: a table of the manager's IP parameters and their current
// values.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class IpParametersView extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ParamManager paramManager;
	private final DefaultTableModel parameters = new DefaultTableModel(new Object[] { "Name", "Value" }, 0);

	public IpParametersView(ParamManager paramManager) {
		super(new BorderLayout());
		this.paramManager = paramManager;
		add(new JScrollPane(new JTable(parameters)));
	}

	public void rebuild() {
		IP ip = paramManager.getIP();
		parameters.setRowCount(0);
		for (RefParameter refP : ip.getAllRefParameters()) {
			parameters.addRow(new Object[] { refP.getName(), ip.getParameterValue(refP.getName()) });
		}
	}
}
