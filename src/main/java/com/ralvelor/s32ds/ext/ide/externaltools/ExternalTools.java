/*
 * Holds string constants for the Eclipse external tools support: launch category IDs, launch
 * configuration type IDs, launch configuration attribute keys and build-kind names.
 * ProgramLauncher reads the program type ID from here, and the location, working directory,
 * arguments and background keys, when it fills in a temporary launch configuration.
 */
package com.ralvelor.s32ds.ext.ide.externaltools;

public class ExternalTools {

	/**
	 * Short names such as "project" or "container"; the shown code only defines them and never
	 * reads them.
	 */
	public static final String PROJECT_VAR = "project"; //$NON-NLS-1$
	public static final String RESOURCE_VAR = "resource"; //$NON-NLS-1$
	public static final String WORKSPACE_VAR = "workspace";		 //$NON-NLS-1$
	public static final String WORKING_SET_VAR = "working_set";	 //$NON-NLS-1$
	public static final String CONTAINER_VAR = "container"; //$NON-NLS-1$
	
	/**
	 * Launch category IDs that separate tool launches from builder launches.
	 */
	public static final String EXTERNAL_TOOLS_LAUNCH_CATEGORY_ID = "org.eclipse.ui.externaltools";		 //$NON-NLS-1$
	public static final String EXTERNAL_TOOLS_BUILDER_LAUNCH_CATEGORY_ID = "org.eclipse.ui.externaltools.builder";		 //$NON-NLS-1$	
	
	/**
	 * Launch configuration type IDs; ProgramLauncher looks up the program type by the plain
	 * (non-builder) ID, so it must match a registered type exactly.
	 */
	public static final String PROGRAM_BUILDER_LAUNCH_CONFIGURATION_TYPE_ID = "org.eclipse.ui.externaltools.ProgramBuilderLaunchConfigurationType"; //$NON-NLS-1$
	public static final String PROGRAM_LAUNCH_CONFIGURATION_TYPE_ID = "org.eclipse.ui.externaltools.ProgramLaunchConfigurationType"; //$NON-NLS-1$
	
	/**
	 * Attribute keys are matched as exact strings, so renaming one breaks reading and writing of
	 * the matching attribute in launch configurations.
	 */
	public static final String TOOL_ARGUMENTS_ATTR = "org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS"; //$NON-NLS-1$
	public static final String WORKING_DIRECTORY_ATTR = "org.eclipse.ui.externaltools.ATTR_WORKING_DIRECTORY"; //$NON-NLS-1$
	public static final String LOCATION_ATTR = "org.eclipse.ui.externaltools.ATTR_LOCATION"; //$NON-NLS-1$
	public static final String SHOW_CONSOLE_ATTR = "org.eclipse.ui.externaltools.ATTR_SHOW_CONSOLE"; //$NON-NLS-1$
	/**
	 * This key lives under the debug UI namespace, not the external tools one; ProgramLauncher
	 * sets it to false when a caller asks for a synchronous launch.
	 */
	public static final String LAUNCH_IN_BACKGROUND_ATTR = "org.eclipse.debug.ui.ATTR_LAUNCH_IN_BACKGROUND";
	
	public static final String TRIGGERS_CONFIGURED_ATTR = "org.eclipse.ui.externaltools.ATTR_TRIGGERS_CONFIGURED"; //$NON-NLS-1$
	public static final String BUILDER_ENABLED_ATTR = "org.eclipse.ui.externaltools.ATTR_BUILDER_ENABLED"; //$NON-NLS-1$
	public static final String DISABLED_BUILDER_ATTR = "org.eclipse.ui.externaltools.ATTR_DISABLED_BUILDER"; //$NON-NLS-1$
	public static final String BUILDER_SCOPE_ATTR = "org.eclipse.ui.externaltools.ATTR_BUILD_SCOPE"; //$NON-NLS-1$
	public static final String RUN_BUILD_KINDS_ATTR = "org.eclipse.ui.externaltools.ATTR_RUN_BUILD_KINDS"; //$NON-NLS-1$
	public static final String INCLUDE_REFERENCED_PROJECTS_ATTR = "org.eclipse.ui.externaltools.ATTR_INCLUDE_REFERENCED_PROJECTS"; //$NON-NLS-1$

	public static final String BUILD_SCOPE_ATTR = "org.eclipse.ui.externaltools.ATTR_LAUNCH_CONFIGURATION_BUILD_SCOPE"; //$NON-NLS-1$	
	
	/**
	 * Build-kind names held as plain lowercase strings.
	 */
	public static final String FULL_BUILD_TYPE = "full"; //$NON-NLS-1$
	public static final String INCREMENTAL_BUILD_TYPE = "incremental"; //$NON-NLS-1$
	public static final String AUTO_BUILD_TYPE = "auto"; //$NON-NLS-1$
	public static final String CLEAN_BUILD_TYPE = "clean"; //$NON-NLS-1$	
	public static final String NONE_BUILD_TYPE = "none"; //$NON-NLS-1$	

	public static final int INTERNAL_ERROR = 150;
	
	/**
	 * Launch configuration attribute specifying the type of
	 * external tool.
	 */
	public static final String PROGRAM_TOOL_TYPE = "programType"; //$NON-NLS-1$


	
	
}
