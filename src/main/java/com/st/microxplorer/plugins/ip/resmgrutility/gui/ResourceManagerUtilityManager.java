package com.st.microxplorer.plugins.ip.resmgrutility.gui;

import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.ACTIVE_POSSIBLE_VALUE;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.BDMA;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.CRS;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMA;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMA1;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMA2;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMAMUX1;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.DMAMUX2;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.ETH;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.HSEM;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.INACTIVE_POSSIBLE_VALUE;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.IPCC;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.MDIOS;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.MDMA;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.RCC;
import static com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.RESMGR_REQUEST;

import com.st.microxplorer.mcu.Context;
import com.st.microxplorer.mcu.ContextAllowed;
import com.st.microxplorer.mcu.ContextKeyEnum;
import com.st.microxplorer.mcu.DMAMuxService;
import com.st.microxplorer.mcu.DMAService;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RCCService;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.RefParameter.ParamValue;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.Core;
import com.st.microxplorer.plugins.ip.resmgrutility.gui.ResourceManagerUtilityConstants.State;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceManagerUtilityManager extends ParamManager {

	// Logs
	final static Logger resmgrUtilityManagerLog = LogManager.getLogger(ResourceManagerUtilityManager.class);

	// Map containing All active context mixed between ip's instance name and list
	// of map of context and context state
	private Map<String, EnumMap<Core, State>> activeRuntimeContextMap = new HashMap<>();

	// ----------------------------------------------------------------------------------
	// Public methods
	// ----------------------------------------------------------------------------------
	public ResourceManagerUtilityManager(IP ip) {
		super(ip);
	}

	public Map<String, EnumMap<Core, State>> getActiveRuntimeContextMap() {
		return activeRuntimeContextMap;
	}

	public void setActiveRuntimeContextMap(Map<String, EnumMap<Core, State>> activeRuntimeContextMap) {
		this.activeRuntimeContextMap = activeRuntimeContextMap;
	}

	// -----------------------------------------------------------------------------------
	// @see com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager#updateParameters()
	// -----------------------------------------------------------------------------------
	/**
	 * update all RefParameters of the RESMGR with the active contexts of all IPs
	 * 
	 * @brief Update RefParameter
	 *
	 */
	@Override
	// Update all IPs
	public void updateSynchronizedParameters() {
		// for each IP
		for (IP searchedIp : MxSystem.getMxMcu().getListOfIP()) {
			for (Entry<String, EnumMap<Core, State>> entry : getActiveRuntimeContext(searchedIp)) {
				// This put only adds or overwrites keys. An entry for an instance that is no
				// longer in the IP list stays in the map and keeps driving its RESMGR_REQUEST_
				// parameter.
				activeRuntimeContextMap.put(entry.getKey(), entry.getValue());
			}
		}
		// update all active_runtime_context parameters of resource manager ip
		updateActiveRuntimeContextToParameters(activeRuntimeContextMap);
	}

	@Override
	// Update modified IP
	public void updateParameters(String modifiedIp) {
		// for each context entry (for DMA there are more than one context entries)
		for (Entry<String, EnumMap<Core, State>> entry : getActiveRuntimeContext(MxSystem.getMxMcu().getIP(modifiedIp))) {
			String key = entry.getKey();
			EnumMap<Core, State> value = entry.getValue();
			// createNew Map
			Map<String, EnumMap<Core, State>> activeRuntimeContextMapForSingleIP = new HashMap<>();
			activeRuntimeContextMapForSingleIP.put(key, value);
			// In case of modification of a MCU with already creating IP in store list of
			// contexts map
			if (activeRuntimeContextMap.containsKey(key)) {
				// get Keys in order to find contexts that are removed from active contexts
				Set<Core> keysInActiveRuntimeContextMapForSingleIP = value.keySet();
				// Only cores present in the stored map but absent from the freshly computed one
				// get REMOVE. A core that was already REMOVE and is still absent is marked REMOVE
				// again on every call.
				Set<Core> keysInActiveRuntimeContextMap = activeRuntimeContextMap.get(key).keySet();
				Set<Core> inAllnotinForSingleIP = new HashSet<>(keysInActiveRuntimeContextMap);
				inAllnotinForSingleIP.removeAll(keysInActiveRuntimeContextMapForSingleIP);
				if (!inAllnotinForSingleIP.isEmpty()) {
					for (Core keyToRemove : inAllnotinForSingleIP) {
						// This writes into the EnumMap that also sits in
						// activeRuntimeContextMapForSingleIP. The REMOVE entries therefore reach
						// both the stored map and the parameter update below.
						value.put(keyToRemove, State.REMOVE);
					}
				}
				// Store IP's active contexts in activeRuntimeContextMap
				activeRuntimeContextMap.putAll(activeRuntimeContextMapForSingleIP);
				// update all active_runtime_context parameters of resource manager ip
				updateActiveRuntimeContextToParameters(activeRuntimeContextMapForSingleIP);
			}
		}
	}

	// ----------------------------------------------------------------------------------
	// Private methods
	// ----------------------------------------------------------------------------------
	/**
	 * Get active contexts for each defined IPs
	 * 
	 * @brief Get Active context map for IP
	 *
	 * @param searchedIp of type {@link IP}
	 * @return the list of Map entry containing ip instance name and a map of
	 *         contexts with context state
	 */

	private List<Entry<String, EnumMap<Core, State>>> getActiveRuntimeContext(IP searchedIp) {
		// Declare variable
		List<Entry<String, EnumMap<Core, State>>> mapEntryList = new ArrayList<>();
		String ipName = searchedIp.getName();
		String instanceName = searchedIp.getInstanceName();
		Entry<String, EnumMap<Core, State>> entry = null;
		// switch to get specific case for IP that have split
		// and specific case for IP that will be advertised into contextualized
		// parameter
		switch (ipName) {
		case DMA:
			// add dma1 in the splits map as a key
			entry = getDMAActiveRuntimeSplitContext((DMAService) searchedIp, DMA1);
			mapEntryList.add(entry);
			traceInfos(searchedIp, entry);
			
			// add dma2 in the splits map as a key
			entry = getDMAActiveRuntimeSplitContext((DMAService) searchedIp, DMA2);
			mapEntryList.add(entry);
			traceInfos(searchedIp, entry);
			
			// add dmamux1 in the map as a key
			entry = new AbstractMap.SimpleEntry<>(DMAMUX1, getDefaultActiveRuntimeContext(searchedIp).getValue());
			mapEntryList.add(entry);
			traceInfos(searchedIp, entry);
			
			// add dmamux2 in the map as a key
			entry = new AbstractMap.SimpleEntry<>(DMAMUX2, getDefaultActiveRuntimeContext(searchedIp).getValue());
			mapEntryList.add(entry);
			traceInfos(searchedIp, entry);

			break;
		case MDMA:
		case BDMA:
			// The cast fails at run time if the IP object is not a DMAMuxService.
			entry = getDMAMuxActiveRuntimeSplitContext((DMAMuxService) searchedIp, instanceName);
			mapEntryList.add(entry);
			traceInfos(searchedIp, entry);
			break;
		case HSEM:
		case IPCC:
			// Add IPcc or HSEM contexts on instance name as the ip name
			entry = new AbstractMap.SimpleEntry<>(instanceName, getPriorityM4CoreActiveRuntimeContext(getDefaultActiveRuntimeContext(searchedIp)));
			mapEntryList.add(entry);
			traceInfos(searchedIp, entry);
			break;
		case RCC:
			// Only the CRS split of RCC is reported, under the key "CRS", not under the RCC
			// instance name.
			entry = getRCCActiveRuntimeSplitContext((RCCService) searchedIp, CRS);
			mapEntryList.add(entry);
			traceInfos(searchedIp, entry);
			break;
		default:
			// get the first active context without split
			entry = getDefaultActiveRuntimeContext(searchedIp);
			mapEntryList.add(entry);
			traceInfos(searchedIp, entry);
			Entry<String, EnumMap<Core, State>> tmpEntry = null;
			switch (ipName) {
			case ETH:
				// MDIOS gets the same map object as ETH, not a copy. A REMOVE written for one key
				// therefore also appears under the other.
				tmpEntry = new AbstractMap.SimpleEntry<>(MDIOS, entry.getValue());
				mapEntryList.add(tmpEntry);
				traceInfos(searchedIp, tmpEntry);
				break;
			default:
				break;
			}
			break;
		}
		return mapEntryList;
	}

	/**
	 * @brief Get the M4 context and set it to detend master for HSEM and IPCC
	 *        in order to have the possibility of all cores enabled
	 * @param entry of type
	 *              {@link Entry<String, EnumMap<Core (core), State>>}
	 * @return the EnumMap of Core and State
	 *         {@link EnumMap<Core(core), State(selection/initialization)}
	 */
	private EnumMap<Core, State> getPriorityM4CoreActiveRuntimeContext(Entry<String, EnumMap<Core, State>> entry) {
		EnumMap<Core, State> ipContextMap = new EnumMap<>(Core.class);

		// for contextMap input map
		for (Entry<Core, State> contextMap : entry.getValue().entrySet()) {
			// A core key is round-tripped through its string value. Entries whose value no longer
			// maps back to a Core are dropped, and REMOVE is passed through unchanged.
			String coreName = contextMap.getKey().getValue();
			// only known core contexts are added
			if (Core.findByKey(coreName) != null) {
				if (contextMap.getValue().equals(State.REMOVE)) {
					ipContextMap.put(Core.findByKey(coreName), contextMap.getValue());
				} else {
					// set M4 Core as a initialized context
					if (coreName.equals(Core.CORTEXM4.getValue())) {
						traceInitialized(entry.getKey(), coreName, coreName);
						ipContextMap.put(Core.findByKey(coreName), State.INITIALISATION);
					} else {
						// set other cores as a selected context
						traceSelected(entry.getKey(), coreName, coreName);
						ipContextMap.put(Core.findByKey(coreName), State.SELECTION);
					}
				}
			}
		}
		return ipContextMap;
	}

	/**
	 * @brief Get active context for possible IP defined in Core class or Linux
	 * 
	 * @param searchedIp of type {@link IP}
	 * @return One Entry containing instanceName of IP and map of
	 *         {@link java.util.AbstractMap.SimpleEntry<String, Entry{EnumMap<Core
	 *         (core), State>>}
	 */
	private Entry<String, EnumMap<Core, State>> getDefaultActiveRuntimeContext(IP searchedIp) {
		EnumMap<Core, State> ipContextMap = new EnumMap<>(Core.class);

		// Initialize local variables
		String instanceName = searchedIp.getInstanceName();
		String name;
		// traces
		String coreName;

		// fill ipContextMap (Key(context(cortexM7/A7/A35, Linux) : value(context state
		// initialization / selected)
		// get all contexts that contains instanceName parameter
		for (Context context : searchedIp.getContextAllowed().getContextsContainingIP()) {

			name = context.getName();
			coreName = context.getCoreName();
			// skip contexts that are not known cores
			if (Core.findByKey(name) != null) {
				// Initializer, Cube, CortexA35 and BootROM contexts are set as initializer of IP
				if (context.isInitializerContext(searchedIp) || (context.getGenType().equals("CUBE"))
						|| name.contains("CortexA35") || (context.getGenType().equals("BOOTROM"))) {
					traceInitialized(instanceName, name, coreName);
					ipContextMap.put(Core.findByKey(name), State.INITIALISATION);
				} else {
					// Get other contexts as a selected context
					traceSelected(instanceName, name, coreName);
					ipContextMap.put(Core.findByKey(name), State.SELECTION);
				}
			}
		}
		return new AbstractMap.SimpleEntry<>(instanceName, ipContextMap);
	}

	/**
	 * @brief Get active context for DMA split context
	 * 
	 * @param parentIp,    of type {@link DMAService} IP parent of the DMA
	 *                     controllers
	 * @param searchedIp,  of type {@link String} IP that will be searched on
	 *                     context such as DMA1 or DMA2
	 * @return One Entry containing instanceName of IP and map of
	 *         {@link java.util.AbstractMap.SimpleEntry<String, Entry{EnumMap<Core
	 *         (core), State>>}
	 */
	private Entry<String, EnumMap<Core, State>> getDMAActiveRuntimeSplitContext(DMAService parentIp, String searchedIp) {
		EnumMap<Core, State> ipContextMap = new EnumMap<>(Core.class);
		String name;
		String coreName;
		// for each Split of the DMA Controller
		for (ContextAllowed.ContextSplit contextSplit : parentIp.getDMAController(searchedIp).getContextAllowed().getSplits()) {
			// for each context of the Split
			for (Context context : contextSplit.getContexts()) {
				name = context.getName();
				coreName = context.getCoreName();
				// Initializer Context
				if (context == contextSplit.getInitializerContext()) {
					traceInitialized(searchedIp, name, coreName);
					// Core.findByKey returns NONE, never null, so an unknown context name is put
					// under NONE.
					ipContextMap.put(Core.findByKey(name), State.INITIALISATION);

				} else {
					// Selected Context
					traceSelected(searchedIp, name, coreName);
					ipContextMap.put(Core.findByKey(name), State.SELECTION);

				}
			}
		}
		// nothing found
		if (ipContextMap.isEmpty()) {
			ipContextMap = getDefaultActiveRuntimeContext(parentIp).getValue();
		}
		return new AbstractMap.SimpleEntry<>(searchedIp, ipContextMap);

	}

	/**
	 * @brief Get active context for DMAMux split context
	 * 
	 * @param parentIp,         of type {@link DMAMuxService} IP parent
	 * @param searchedIp,       of type {@link String} IP that will be searched on
	 *                          context
	 * @return One Entry containing instanceName of IP and map of
	 *         {@link java.util.AbstractMap.SimpleEntry<String, Entry{EnumMap<Core
	 *         (core), State>>}
	 */
	private Entry<String, EnumMap<Core, State>> getDMAMuxActiveRuntimeSplitContext(DMAMuxService parentIp,
			String searchedIp) {
		EnumMap<Core, State> ipContextMap = new EnumMap<>(Core.class);
		String name;
		String coreName;
		// for each Split
		for (ContextAllowed.ContextSplit contextSplit : parentIp.getContextAllowed().getSplits()) {
			// for each context of the Split
			for (Context context : contextSplit.getContexts()) {
				name = context.getName();
				coreName = context.getCoreName();

				// Initializer Context
				if (context == contextSplit.getInitializerContext()
						|| (contextSplit.getInitializerContext() == null && context.getSemaphoreSuffix()
								.equals(ContextKeyEnum.SemaphoreSuffixLINUX.key()))) {
					traceInitialized(searchedIp, name, coreName);
					ipContextMap.put(Core.findByKey(name), State.INITIALISATION);
				} else {
					// Selected Context
					traceSelected(searchedIp, name, coreName);
					ipContextMap.put(Core.findByKey(name), State.SELECTION);
				}
			}
		}
		return new AbstractMap.SimpleEntry<>(searchedIp, ipContextMap);
	}

	/**
	 * @brief Get active context for RCC split context
	 * 
	 * @param parentIp,   of type {@link RCCService} IP parent
	 * @param searchedIp, of type {@link String} IP that will be searched on
	 *                    context
	 * @return One Entry containing instanceName of IP and map of
	 *         {@link java.util.AbstractMap.SimpleEntry<String, Entry{EnumMap<Core
	 *         (core), State>>}
	 */
	private Entry<String, EnumMap<Core, State>> getRCCActiveRuntimeSplitContext(RCCService parentIp, String searchedIp) {
		EnumMap<Core, State> ipContextMap = new EnumMap<>(Core.class);
		String name;
		String coreName;
		// for each Split
		for (ContextAllowed.ContextSplit contextSplit : parentIp.getContextAllowed().getSplits()) {
			// for each context of the Split
			for (Context context : contextSplit.getContexts()) {
				name = context.getName();
				coreName = context.getCoreName();

				// Initializer Context
				if (context == contextSplit.getInitializerContext()) {
					traceInitialized(searchedIp, name, coreName);
					ipContextMap.put(Core.findByKey(name), State.INITIALISATION);

				} else {
					// Selected Context
					traceSelected(searchedIp, name, coreName);
					ipContextMap.put(Core.findByKey(name), State.SELECTION);
				}
			}
		}
		return new AbstractMap.SimpleEntry<>(searchedIp, ipContextMap);
	}

	/**
	 * @brief update all active_runtime_context parameters with active context of
	 *        the IP
	 * 
	 * @param activeRuntimeContextMap, of type {@link Map<String,
	 *                                 EnumMap<Core, State>}
	 */
	private void updateActiveRuntimeContextToParameters(Map<String, EnumMap<Core, State>> activeRuntimeContextMap) {
		String defaultValue, errorCondition;

		// Search only resource manager ip as parameter
		for (RefParameter refP : this.ip.getAllRefParameters()) {
			if (resmgrUtilityManagerLog.isDebugEnabled()) {
				resmgrUtilityManagerLog.debug("Refparameter " + refP.getName());
			}

			// ip found
			if (refP.getName().startsWith(RESMGR_REQUEST)) {
				if (resmgrUtilityManagerLog.isDebugEnabled()) {
					resmgrUtilityManagerLog.debug("Refparameter " + refP.getName());
				}

				// resource manager check compatibility when a new Ip is added, deleted or
				// modified
				// get the ip name
				String resourceManagerIpName = refP.getName().replaceFirst(RESMGR_REQUEST, "");

				// get the corresponding map of context state
				EnumMap<Core, State> contextState = activeRuntimeContextMap.get(resourceManagerIpName);
				// This is a fallback for parameter names whose suffix is not itself a key. The
				// suffix is split on "_", and each piece is tried, first as a key and then through
				// the instance names of IPs with that name. A suffix without "_" has no fallback.
				if (contextState == null) {
					String[] ipNameElems = resourceManagerIpName.split("_");
					if (ipNameElems.length > 1) {
						scan: for (String elem : ipNameElems) {
							contextState = activeRuntimeContextMap.get(elem);
							// The scan stops at the first piece that resolves. Only a direct key
							// match renames resourceManagerIpName. A match found through an
							// instance name keeps the full suffix, so the later contains() test
							// still uses the joined name.
							if (contextState != null) {
								resourceManagerIpName = elem;
								break;
							} else {
								List<IP> ipList = MxSystem.getMxMcu().getIPs(elem);
								for (IP ip : ipList) {
									contextState = activeRuntimeContextMap.get(ip.getInstanceName());
									if (contextState != null) {
										// This break ends the whole scan, so a later piece
										// cannot reset contextState to null.
										break scan;
									}
								}
							}
						}
					}
				}

				if (contextState != null) {
					// sort the contextState in order to be able to set Remove state a the end of the
					// state list when parsing
					// allowedContexts of each possible parameterValue for an ip refParameter

					for (Entry<Core, State> context : sortByState(contextState).entrySet()) {

						if (resmgrUtilityManagerLog.isDebugEnabled()) {
							resmgrUtilityManagerLog.debug("Refparameter " + refP.getName()
									+ " starts with RESMGR_REQUEST_ and ends with " + resourceManagerIpName
									+ " context " + context.getKey() + " status " + context.getValue());
						}
						// This captures the default before this context's values are applied, and
						// is used for the trace only. The REMOVE case overwrites it with an empty
						// string.
						defaultValue = refP.getDefaultValue();
						// fill Context state
						for (ParamValue paramValue : refP.getPossibleValues()) {
							// paramValue contains ip instance name like dma1
							if (paramValue.getValue().contains(resourceManagerIpName)
									&& paramValue.getValue().contains(context.getKey().getValue())) {
								errorCondition = paramValue.getErrorCondition();
								// set parameter values in function of STATE
								switch (context.getValue()) {
								case INITIALISATION:
									// set DefaultValue to the main ResourceManager request (context)
									refP.setDefaultValue(paramValue.getValue());
									// The NoFire variant sets the value without firing the usual
									// change notification, presumably so that updateParameters is
									// not triggered again for this change.
									this.ip.setParameterValueNoFire(refP.getName(), paramValue.getValue());
									// set Error condition to the context (OK)
									paramValue.addErrorCondition(ACTIVE_POSSIBLE_VALUE, paramValue.getErrorDiagnostic());
									traceContextState(paramValue.getValue(), State.INITIALISATION.getValue(),
											defaultValue, refP.getDefaultValue(), errorCondition, ACTIVE_POSSIBLE_VALUE);
									break;
								case SELECTION:
									// set Error condition to the context (OK)
									paramValue.addErrorCondition(ACTIVE_POSSIBLE_VALUE, paramValue.getErrorDiagnostic());
									traceContextState(paramValue.getValue(), State.SELECTION.getValue(), defaultValue,
											refP.getDefaultValue(), errorCondition, ACTIVE_POSSIBLE_VALUE);
									break;
								case REMOVE:
									// set Default value to empty
									defaultValue = "";
									refP.setDefaultValue(defaultValue);
									this.ip.setParameterValueNoFire(refP.getName(), defaultValue);
									// set Error condition to the context (NOT OK)
									paramValue.addErrorCondition(INACTIVE_POSSIBLE_VALUE, paramValue.getErrorDiagnostic());
									traceContextState(paramValue.getValue(), State.REMOVE.getValue(), defaultValue,
											refP.getDefaultValue(), errorCondition, INACTIVE_POSSIBLE_VALUE);
									break;
								default:
									// Should never happens or switch cases should be upgraded
									try {
										throw new Exception("ERROR : this case would never occurs");
									} catch (Exception e) {
										resmgrUtilityManagerLog.error(e.getMessage());
									}
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * sort Map by State in order to set initialization state before selected state
	 * 
	 * @param unsortMap
	 * @return Map of {@link Core},{@link State}
	 */
	private static Map<Core, State> sortByState(Map<Core, State> unsortMap) {
		// Convert Map to List
		List<Map.Entry<Core, State>> list = new LinkedList<>(sortByCore(unsortMap).entrySet());
		// Sort list with comparator, to compare the Map values
		Collections.sort(list, new Comparator<Map.Entry<Core, State>>() {
			@Override
			public int compare(Map.Entry<Core, State> o1, Map.Entry<Core, State> o2) {
				// The comparison is by enum ordinal, so the order is the declaration order of
				// State. For example, with INITIALISATION, SELECTION, REMOVE declared in that
				// order, INITIALISATION sorts first and REMOVE last.
				return Integer.valueOf(o1.getValue().ordinal()).compareTo(Integer.valueOf(o2.getValue().ordinal()));
			}
		});
		// put data from sorted list to hashmap
		Map<Core, State> sortedMap = new LinkedHashMap<>();
		for (Entry<Core, State> entry : list) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		return sortedMap;

	}

	/**
	 * sort Map by cores in order to check before M7 & M4 core and after A7&A35
	 * cores
	 * 
	 * @param unsortMap
	 * @return Map of {@link Core},{@link State}
	 */
	private static Map<Core, State> sortByCore(Map<Core, State> unsortMap) {

		// Convert Map to List
		List<Map.Entry<Core, State>> list = new LinkedList<>(unsortMap.entrySet());
		// Sort list with comparator, to compare the Map keys
		Collections.sort(list, new Comparator<Map.Entry<Core, State>>() {
			@Override
			public int compare(Map.Entry<Core, State> o1, Map.Entry<Core, State> o2) {
				// Cores are ordered by Core declaration order. sortByState relies on this first
				// pass and on the stable sort to keep core order within the same state.
				return Integer.valueOf(o1.getKey().ordinal()).compareTo(Integer.valueOf(o2.getKey().ordinal()));
			}
		});
		// put data from sorted list to hashmap
		Map<Core, State> sortedMap = new LinkedHashMap<>();
		for (Entry<Core, State> entry : list) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		return sortedMap;

	}

	// -----------------------------------------------------------------------------------
	// Traces
	// -----------------------------------------------------------------------------------

	/**
	 * 
	 * @param searchedIp of type {@link IP}
	 * @param entry      of type
	 *                   {@link Entry<String, EnumMap<Core (core), State>>}
	 */
	private void traceInfos(IP searchedIp, Entry<String, EnumMap<Core, State>> entry) {
		StringBuilder trace = new StringBuilder();

		trace.append("IP ");
		trace.append(searchedIp.getInstanceName());
		trace.append(" key ");
		trace.append(entry.getKey());
		trace.append(" value ");
		trace.append(entry.getValue());

		// This builds the string even when debug is off, unlike the isDebugEnabled guards used
		// elsewhere.
		resmgrUtilityManagerLog.debug(trace.toString());
	}

	/**
	 * 
	 * @param searchedIp of type {@link String}
	 * @param name       of type {@link String}
	 * @param coreName   of type {@link String}
	 */
	private void traceInitialized(String searchedIp, String name, String coreName) {
		StringBuilder trace = new StringBuilder();

		trace.append("IP ");
		trace.append(searchedIp);
		trace.append(" is initialized in context ");
		trace.append(name);
		trace.append(" of core ");
		trace.append(coreName);
		resmgrUtilityManagerLog.debug(trace.toString());
	}

	/**
	 * 
	 * @param searchedIp of type {@link String}
	 * @param name       of type {@link String}
	 * @param coreName   of type {@link String}
	 */
	private void traceSelected(String searchedIp, String name, String coreName) {
		StringBuilder trace = new StringBuilder();

		trace.append("IP ");
		trace.append(searchedIp);
		trace.append(" is selected in context ");
		trace.append(name);
		trace.append(" of core ");
		trace.append(coreName);
		resmgrUtilityManagerLog.debug(trace.toString());
	}

	/**
	 * 
	 * @param parameterValue of type {@link String}
	 * @param status         of type {@link String}
	 * @param oldDefaultValue of type {@link String}
	 * @param defaultValue   of type {@link String}
	 * @param errorCondition of type {@link String}
	 * @param newState       of type {@link String}
	 */
	private void traceContextState(String parameterValue, String status, String oldDefaultValue, String defaultValue,
			String errorCondition, String newState) {
		StringBuilder trace = new StringBuilder();

		trace.append(parameterValue);
		trace.append(" context ");
		trace.append(status);
		trace.append(" defaultValue from ");
		trace.append(oldDefaultValue);
		trace.append(" to ");
		trace.append(defaultValue);
		trace.append(" errorCondition from ");
		trace.append(errorCondition);
		trace.append(" to ");
		trace.append(newState);
		resmgrUtilityManagerLog.debug(trace.toString());
	}

}
