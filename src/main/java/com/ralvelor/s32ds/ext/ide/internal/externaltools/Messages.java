/*
 * Holds localized message strings for ProgramLauncher errors; the static initializer has NLS fill
 * each public static String field from the bundle named by BUNDLE_NAME, matching keys to field
 * names.
 */
package com.ralvelor.s32ds.ext.ide.internal.externaltools;

import org.eclipse.osgi.util.NLS;

/**
 * Helper class to get NLSed messages.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ralvelor.s32ds.ext.ide.internal.launch.messages"; //$NON-NLS-1$

	// ProgramLauncher
	public static String ProgramLauncher_the_location_is_not_defined;
	/**
	 * Contains a {0} placeholder that ProgramLauncher fills with the expanded path through
	 * NLS.bind.
	 */
	public static String ProgramLauncher_the_location_0_does_not_exist;
	public static String ProgramLauncher_the_working_directory_0_does_not_exist;

	private Messages() {
	}

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
