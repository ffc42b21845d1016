/*
 * Checks that the resource-manager plug-in fills each RESMGR_REQUEST_ parameter with one of its
 * possible values, named after the element and a context, and sets the parameter's default value
 * and the error conditions of its possible values. It also checks that events recompute only the
 * elements they name. Each test starts from a fresh MCU, loaded from the sample description with
 * the plug-in registered and then created, and disables the plug-in afterwards. Tests change the
 * MCU through description lines, then enable the plug-in or fire an event through MxSystem, whose
 * source is the MCU that the load made current. The request helper flattens one parameter into a
 * single string, so one comparison checks the value, the default and every error condition.
 */
package com.st.microxplorer.plugins.ip.resmgrutility;

import static com.st.microxplorer.util.GuiChangeEvents.EventMcuChangeMode;
import static com.st.microxplorer.util.GuiChangeEvents.EventMcuContextChange;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.RefParameter.ParamValue;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The plug-in loaded as the start loads it: the sample MCU, the plug-in created by the registry
 * for its RESMGR_UTILITY IP, events fired through MxSystem from the MCU.
 */
class ResourceManagerUtilityTest {

	/**
	 * A new MCU for each test, which is also the current MCU of the static MxSystem, so it is the
	 * source of every event fired through fire.
	 */
	private Mcu mcu;
	private IP resmgr;
	/**
	 * Created by the registry with resmgr as its ip, so the plug-in works on the same IP that
	 * request reads.
	 */
	private ResourceManagerUtility plugin;

	@BeforeEach
	void load() throws Exception {
		// Must come before getPlugin, which looks up the class by the IP's name and returns null
		// when none is registered.
		IpPluginManagement.registerViewForDebug(ResourceManagerUtility.class, ResourceManagerUtilityConstants.PLUGIN);
		mcu = MicroXplorer.load("stubs/mcu.txt");
		// getIP matches an instance name first and falls back to the first IP with that name.
		resmgr = mcu.getIP(ResourceManagerUtilityConstants.PLUGIN);
		plugin = (ResourceManagerUtility) IpPluginManagement.getPlugin(resmgr);
	}

	@AfterEach
	void disable() {
		// MxSystem is one static instance shared by every test, so this call also runs in tests
		// that never enabled the plug-in.
		plugin.onDisable();
	}

	/**
	 * Lines apply in order, and an "ip" line for an existing instance replaces all of its
	 * contexts.
	 */
	private void apply(String... mcuLines) {
		for (String line : mcuLines) {
			mcu.apply(line);
		}
	}

	/**
	 * The lines are applied first, so the plug-in's first computation already sees them.
	 */
	private void enable(String... mcuLines) {
		apply(mcuLines);
		plugin.onEnable();
	}

	/**
	 * The new value is null, and PropertyChangeSupport still delivers the event when both values
	 * are null, because it skips only equal non-null values.
	 */
	private void fire(String eventName, String oldValue, String... mcuLines) {
		apply(mcuLines);
		MxSystem.getMxSystem().firePropertyChange(eventName, oldValue);
	}

	// "value|default value|error conditions", one character a possible value, "-" where none is set
	private String request(String key) {
		String name = "RESMGR_REQUEST_" + key;
		// get() throws NoSuchElementException when the IP has no parameter with this name, which
		// fails the test.
		RefParameter refP = resmgr.getAllRefParameters().stream().filter(p -> p.getName().equals(name)).findFirst().get();
		StringBuilder state = new StringBuilder(resmgr.getParameterValue(name) + "|" + refP.getDefaultValue() + "|");
		for (ParamValue value : refP.getPossibleValues()) {
			// One character per possible value, in declared order, so "-00" means three values,
			// the first with no error condition.
			state.append(value.getErrorCondition().isEmpty() ? "-" : value.getErrorCondition());
		}
		return state.toString();
	}

	@Test
	void enablingWritesEveryRequestParameterFromTheContexts() {
		plugin.onEnable();
		// In every row the value equals the default, so enabling must set both.
		assertEquals("SPI1_CortexM4|SPI1_CortexM4|-00", request("SPI1"));
		assertEquals("ETH_CortexA7NS|ETH_CortexA7NS|-0-", request("ETH"));
		assertEquals("MDIOS_CortexA7NS|MDIOS_CortexA7NS|-0-", request("MDIOS"));
		assertEquals("DMA1_CortexA7NS|DMA1_CortexA7NS|-00", request("DMA1"));
		assertEquals("DMA2_CortexM4|DMA2_CortexM4|--0", request("DMA2"));
		assertEquals("DMAMUX1_CortexM4|DMAMUX1_CortexM4|--0", request("DMAMUX1"));
		assertEquals("DMAMUX2_CortexM4|DMAMUX2_CortexM4|--0", request("DMAMUX2"));
		assertEquals("MDMA_CortexA7NS|MDMA_CortexA7NS|-00", request("MDMA"));
		assertEquals("HSEM_CortexM4|HSEM_CortexM4|-00", request("HSEM"));
		assertEquals("IPCC_CortexM4|IPCC_CortexM4|-00", request("IPCC"));
		assertEquals("CRS_CortexA7NS|CRS_CortexA7NS|-00", request("CRS"));
		assertEquals("ADC_COMMON_CortexM4|ADC_COMMON_CortexM4|--0", request("ADC_COMMON"));
	}

	@Test
	void getUIReturnsThePanelRebuiltToTheCurrentValues() {
		plugin.onEnable();
		Component ui = plugin.getUI();
		IpParametersView view = plugin.getResmgrUtilityParametersView();
		// The view's only child is the JScrollPane that its constructor adds. Row 0, column 1
		// holds the first parameter's value, which is SPI1's request in the sample.
		JTable table = (JTable) ((JScrollPane) view.getComponent(0)).getViewport().getView();
		assertSame(plugin.getResmgrUtilityPanel(), ui);
		assertTrue(SwingUtilities.isDescendingFrom(view, ui));
		assertEquals("SPI1_CortexM4", table.getValueAt(0, 1));
		// a hidden panel is not rebuilt by the event, only when it is fetched again
		fire(EventMcuContextChange, "SPI1", "ip SPI SPI1 CortexA7NS*");
		assertEquals("SPI1_CortexM4", table.getValueAt(0, 1));
		// Fetching the panel again rebuilds the table, so the table now shows the SPI1 value
		// computed when the event was fired.
		plugin.getUI();
		assertEquals("SPI1_CortexA7NS", table.getValueAt(0, 1));
	}

	@Test
	void contextChangeFromTheMcuRecomputesThatIP() {
		plugin.onEnable();
		mcu.apply("ip SPI SPI1 CortexA7NS*");
		// Sent straight to the plug-in with a new, empty Mcu as the source, so the value stays as
		// before.
		plugin.propertyChange(new PropertyChangeEvent(new Mcu(), EventMcuContextChange, "SPI1", null));
		assertEquals("SPI1_CortexM4|SPI1_CortexM4|-00", request("SPI1"));
		// Once the same event comes from the current MCU, the initializer is CortexA7NS, and the
		// value and default follow it. The last possible value also gains condition "1".
		fire(EventMcuContextChange, "SPI1");
		assertEquals("SPI1_CortexA7NS|SPI1_CortexA7NS|-01", request("SPI1"));
	}

	@Test
	void modeChangeRecomputesTheListedDmaAndRccElementsOnly() {
		plugin.onEnable();
		// a null old value lists no elements
		fire(EventMcuChangeMode, null);
		// The old value is a comma-separated list of element names. DMA1 and RCC are recomputed,
		// and the RCC change shows up in CRS's request.
		fire(EventMcuChangeMode, "DMA1,ETH,RCC", "ip DMA DMA1 CortexM4*", "ip ETH ETH CortexM4*", "ip RCC RCC CortexM4*");
		assertEquals("DMA1_CortexM4|DMA1_CortexM4|-10", request("DMA1"));
		assertEquals("CRS_CortexM4|CRS_CortexM4|-10", request("CRS"));
		// ETH is listed and reassigned to CortexM4, but it keeps its value, because only DMA and
		// RCC elements are recomputed.
		assertEquals("ETH_CortexA7NS|ETH_CortexA7NS|-0-", request("ETH"));
	}

	@Test
	void afterDisablingEventsChangeNothing() {
		plugin.onEnable();
		plugin.onDisable();
		fire(EventMcuContextChange, "SPI1", "ip SPI SPI1 CortexA7NS*");
		fire(EventMcuChangeMode, "DMA1", "ip DMA DMA1 CortexM4*");
		// Both values are still those from enabling, although both IPs were reassigned before the
		// events.
		assertEquals("SPI1_CortexM4|SPI1_CortexM4|-00", request("SPI1"));
		assertEquals("DMA1_CortexA7NS|DMA1_CortexA7NS|-00", request("DMA1"));
	}

	@Test
	void dmaControllerWithoutContextsTakesTheContextsOfTheDmaIP() {
		// Replaces DMA2's contexts with none, so enabling leaves an empty value and default and no
		// error conditions.
		enable("ip DMA DMA2");
		assertEquals("||---", request("DMA2"));
		fire(EventMcuChangeMode, "DMA1");
		// DMA1's own contexts, both initializing: its initializer and the CUBE context
		assertEquals("DMA2_CortexM4|DMA2_CortexM4|-00", request("DMA2"));
		assertEquals("DMAMUX1_CortexM4|DMAMUX1_CortexM4|-00", request("DMAMUX1"));
	}

	@Test
	void dmaMuxIsInitializedByItsInitializerElseByTheLinuxContext() {
		// BDMA is created with no initializer (no "*") and gets its request parameter with two
		// possible values. MDMA's initializer is CortexA7S.
		enable("ip BDMA BDMA CortexA7NS CortexM4", "param RESMGR_UTILITY RESMGR_REQUEST_BDMA BDMA_CortexA7NS BDMA_CortexM4",
				"ip MDMA MDMA CortexA7S* CortexA7NS");
		assertEquals("BDMA_CortexA7NS|BDMA_CortexA7NS|00", request("BDMA"));
		assertEquals("MDMA_CortexA7S|MDMA_CortexA7S|00-", request("MDMA"));
	}

	@Test
	void hsemAndIpccAreInitializedByCortexM4Only() {
		enable("ip HSEM HSEM CortexA7NS* CortexM4", "ip IPCC IPCC CortexA7NS*");
		// The initializer is CortexA7NS, but the value comes from CortexM4, which is also
		// assigned.
		assertEquals("HSEM_CortexM4|HSEM_CortexM4|-00", request("HSEM"));
		// IPCC is assigned only CortexA7NS, so no value is chosen.
		assertEquals("||-0-", request("IPCC"));
	}

	@Test
	void initializerCubeCortexA35AndBootRomContextsInitializeOthersSelect() {
		apply("context CortexA35NSOS CortexA35 OS A35", "context BootROMM33 CortexM33 BOOTROM ROM");
		// Element i gets SPI(i+2), so SPI2 gets the CortexA7NS initializer and SPI6 gets
		// CortexA7NS without one. Every SPI also gets CortexA7S, listed first.
		String[] contexts = { "CortexA7NS*", "CortexM4", "CortexA35NSOS", "BootROMM33", "CortexA7NS" };
		for (int i = 0; i < contexts.length; i++) {
			String spi = "SPI" + (i + 2);
			apply("ip SPI " + spi + " CortexA7S " + contexts[i],
					"param RESMGR_UTILITY RESMGR_REQUEST_" + spi + " " + spi + "_CortexA7S " + spi + "_" + contexts[i].replace("*", ""));
		}
		plugin.onEnable();
		assertEquals("SPI2_CortexA7NS|SPI2_CortexA7NS|00", request("SPI2"));
		assertEquals("SPI3_CortexM4|SPI3_CortexM4|00", request("SPI3"));
		assertEquals("SPI4_CortexA35NSOS|SPI4_CortexA35NSOS|00", request("SPI4"));
		assertEquals("SPI5_BootROMM33|SPI5_BootROMM33|00", request("SPI5"));
		// SPI6 has no initializer, and neither of its contexts initializes, so its value and
		// default stay empty.
		assertEquals("||00", request("SPI6"));
	}

	@Test
	void removedContextWithNoInitializerLeftEmptiesTheParameter() {
		plugin.onEnable();
		// SPI1 keeps only CortexA7NS, with no initializer, so the value empties and its last
		// possible value gains condition "1".
		fire(EventMcuContextChange, "SPI1", "ip SPI SPI1 CortexA7NS");
		assertEquals("||-01", request("SPI1"));
	}

	@Test
	void suffixWithUnderscoreResolvesThroughItsFirstPieceThatIsAKeyOrAnInstancesIPName() {
		// EXT_SPI1's possible values are named after SPI1 alone, while ADC_SPI1's keep the whole
		// suffix.
		enable("param RESMGR_UTILITY RESMGR_REQUEST_EXT_SPI1 SPI1_CortexA7NS SPI1_CortexM4",
				"param RESMGR_UTILITY RESMGR_REQUEST_ADC_SPI1 ADC_SPI1_CortexA7NS ADC_SPI1_CortexM4");
		// a direct key match renames the suffix to that key
		assertEquals("SPI1_CortexM4|SPI1_CortexM4|00", request("EXT_SPI1"));
		// ADC resolves through ADC1, in CortexM4 only, and the scan stops before SPI1
		assertEquals("ADC_SPI1_CortexM4|ADC_SPI1_CortexM4|-0", request("ADC_SPI1"));
	}

	@Test
	void eventWithoutACaseIsLoggedAsAnErrorAndChangesNothing() {
		List<String> errors = new ArrayList<>();
		AbstractAppender appender = new AbstractAppender("errors", null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				errors.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
			}
		};
		// A log4j appender that has not been started does not receive events.
		appender.start();
		// The cast needs log4j-core as the logging implementation.
		Logger logger = (Logger) LogManager.getLogger(ResourceManagerUtility.class.getName());
		logger.addAppender(appender);
		plugin.onEnable();
		mcu.apply("ip SPI SPI1 CortexA7NS*");
		// Called directly, because no listener is registered for an event named McuOther.
		plugin.propertyChange(new PropertyChangeEvent(mcu, "McuOther", "SPI1", null));
		// Removed before the asserts, so a failing assert does not leave the appender on the
		// logger.
		logger.removeAppender(appender);
		assertEquals(1, errors.size());
		assertTrue(errors.get(0).startsWith("ERROR if this case occurs, please add \"MxSystem.getMxSystem().addPropertyChangeListener(McuOther"));
		// SPI1 keeps its value although its initializer moved to CortexA7NS.
		assertEquals("SPI1_CortexM4|SPI1_CortexM4|-00", request("SPI1"));
	}
}
