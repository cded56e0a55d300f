/*
 * Supplies the name, program location, working directory, arguments and optional container that
 * ProgramLauncher turns into a temporary launch.
 */
package com.ralvelor.s32ds.ext.ide.externaltools;

import org.eclipse.core.resources.IContainer;

public interface ProgramLaunchConfiguration {

	String getName();
	
	String getLocation();

	String getWorkingDirectory();

	String getArguments();

	IContainer getContainer();

}
