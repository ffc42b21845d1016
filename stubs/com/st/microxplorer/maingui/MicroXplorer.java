// Stand-in for the host application: its start. It loads an MCU description, enables the
// registered plug-in of its IP, shows the plug-in's panel, prints the IP's parameters, and then
// reads more description lines and "event NAME VALUE" lines from standard input.
package com.st.microxplorer.maingui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class MicroXplorer {

	/**
	 * Reads the MCU description file and makes it the current MCU.
	 */
	public static Mcu load(String file) throws IOException {
		Mcu mcu = new Mcu();
		for (String line : Files.readAllLines(Path.of(file))) {
			mcu.apply(line);
		}
		MxSystem.setMxMcu(mcu);
		return mcu;
	}

	public static void main(String[] args) {
		try {
			Mcu mcu = load(args[0]);
			for (IP ip : mcu.getListOfIP()) {
				IPUIPlugin plugin = IpPluginManagement.getPlugin(ip);
				if (plugin != null) {
					run(mcu, ip, plugin);
				}
			}
			System.err.println("no IP of " + args[0] + " has a registered plug-in");
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.exit(1);
	}

	// Runs the plug-in until the end of input, quit or the window's closing, then ends the program.
	private static void run(Mcu mcu, IP ip, IPUIPlugin plugin) throws Exception {
		plugin.onEnable();
		if (!GraphicsEnvironment.isHeadless()) {
			SwingUtilities.invokeAndWait(() -> {
				JFrame frame = new JFrame(ip.getInstanceName());
				frame.add(plugin.getUI());
				frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				frame.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						end(plugin);
					}
				});
				frame.pack();
				frame.setVisible(true);
			});
		}
		print(ip);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("event")) {
					SwingUtilities.invokeAndWait(() -> MxSystem.getMxSystem().firePropertyChange(words[1], words.length > 2 ? words[2] : null));
					print(ip);
				} else {
					mcu.apply(line);
				}
			} catch (InvocationTargetException e) {
				System.out.println("error: " + e.getCause());
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		end(plugin);
	}

	private static void end(IPUIPlugin plugin) {
		plugin.onDisable();
		System.exit(0);
	}

	// One line a parameter: NAME = value [possible:errorCondition ...]
	private static void print(IP ip) {
		for (RefParameter refP : ip.getAllRefParameters()) {
			System.out.println(refP.getName() + " = " + ip.getParameterValue(refP.getName()) + refP.getPossibleValues().stream()
					.map(value -> value.getValue() + ":" + value.getErrorCondition()).collect(Collectors.joining(" ", " [", "]")));
		}
	}
}
