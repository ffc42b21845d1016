// Stand-in for the host application: a marker interface of IP plug-ins.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

public interface ButtonStateConstants {
}
