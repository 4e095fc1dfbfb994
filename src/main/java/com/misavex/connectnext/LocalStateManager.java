/*
 * Single instance, created when the class loads and returned by getInstance; it holds no state.
 */
package com.misavex.connectnext;

/**
 * Singleton for managing local state.
 */
public final class LocalStateManager {

	private static final LocalStateManager instance = new LocalStateManager();

	private LocalStateManager() {
	}

	public static LocalStateManager getInstance() {
		return instance;
	}

}
