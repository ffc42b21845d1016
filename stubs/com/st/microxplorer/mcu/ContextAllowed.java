// Stand-in for the host application: the contexts an IP is assigned to and the one that
// initializes it (null when none).
package com.st.microxplorer.mcu;

import java.util.List;

public class ContextAllowed {

	private final List<Context> contexts;
	private final Context initializerContext;

	public ContextAllowed(List<Context> contexts, Context initializerContext) {
		this.contexts = contexts;
		this.initializerContext = initializerContext;
	}

	public List<Context> getContextsContainingIP() {
		return contexts;
	}

	public List<ContextSplit> getSplits() {
		return List.of(new ContextSplit());
	}

	// The one split holds all the contexts of the IP.
	public class ContextSplit {

		public List<Context> getContexts() {
			return contexts;
		}

		public Context getInitializerContext() {
			return initializerContext;
		}
	}
}
