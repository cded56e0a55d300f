/*
 * Runs an external program described by a ProgramLaunchConfiguration through the platform program
 * launch type. launch first validates the location and the working directory after variable
 * substitution. It then creates a uniquely named working copy and copies the location, directory
 * and arguments into it. When a container is given it adds a refresh scope for that container,
 * then launches in run mode and deletes the copy. Validation failures come back as a CoreException
 * whose error status holds a localized message from Messages.
 */
package com.ralvelor.s32ds.ext.ide.externaltools;

import com.ralvelor.s32ds.ext.ide.internal.externaltools.Messages;

import java.io.File;
import java.util.UUID;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.RefreshUtil;
import org.eclipse.osgi.util.NLS;

public class ProgramLauncher {

	/**
	 * Plug-in ID used as the source of every error Status built here.
	 */
	private static final String PLUGIN_ID = "com.ralvelor.s32ds.ext.ide.externaltools";

	private ProgramLauncher() {
	}

	/**
	 * Delegates with isSync false, so the background attribute is left unset and the launch type's
	 * default applies.
	 */
	public static void launch(ProgramLaunchConfiguration configuration, IProgressMonitor monitor) throws CoreException {
		launch(configuration, false, monitor);
	}

	/**
	 * Validation runs before anything is created, so a bad location or directory throws without
	 * leaving a launch configuration behind.
	 */
	public static void launch(ProgramLaunchConfiguration configuration, boolean isSync, IProgressMonitor monitor) throws CoreException {
		validate(configuration);

		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType launchConfigurationType = launchManager
				.getLaunchConfigurationType(ExternalTools.PROGRAM_LAUNCH_CONFIGURATION_TYPE_ID);

		IContainer container = configuration.getContainer();
		// A random UUID suffix keeps names distinct when the same configuration is launched
		// repeatedly, e.g. "flash" becomes "flash-<uuid>".
		ILaunchConfigurationWorkingCopy configurationWorkingCopy = launchConfigurationType.newInstance(container,
				configuration.getName() + "-" + UUID.randomUUID());

		configurationWorkingCopy.setAttribute(ExternalTools.LOCATION_ATTR, configuration.getLocation());
		configurationWorkingCopy.setAttribute(ExternalTools.WORKING_DIRECTORY_ATTR, configuration.getWorkingDirectory());
		configurationWorkingCopy.setAttribute(ExternalTools.TOOL_ARGUMENTS_ATTR, configuration.getArguments());
		if (container != null) {
			// Builds a variable expression naming the container, e.g. path /proj/out gives
			// "${resource:/proj/out}", so the platform refreshes that container after the program
			// runs.
			configurationWorkingCopy.setAttribute(RefreshUtil.ATTR_REFRESH_SCOPE, "${resource:" + container.getFullPath() + "}");
		}
		if (isSync) {
			configurationWorkingCopy.setAttribute(ExternalTools.LAUNCH_IN_BACKGROUND_ATTR, false);
		}

		configurationWorkingCopy.launch(ILaunchManager.RUN_MODE, monitor);
		// Removes the temporary configuration right after launch so repeated launches do not pile
		// up configurations.
		configurationWorkingCopy.delete();
	}

	public static void validate(ProgramLaunchConfiguration configuration) throws CoreException {
		validateLocation(configuration);
		validateWorkingDirectory(configuration);
	}

	private static void validateLocation(ProgramLaunchConfiguration configuration) throws CoreException {
		if (configuration.getLocation() == null) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, Messages.ProgramLauncher_the_location_is_not_defined));
		}
		// Expands variables such as ${workspace_loc} first; an unknown variable makes
		// performStringSubstitution throw a CoreException.
		String location = getStringVariableManager().performStringSubstitution(configuration.getLocation());
		// An empty result, e.g. a location that expands to nothing, counts as not defined.
		if (location.length() == 0) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, Messages.ProgramLauncher_the_location_is_not_defined));
		}
		File file = new File(location);
		// The path must name an existing regular file; a directory or a missing path fails with
		// the expanded path in the message.
		if (!file.isFile()) {
			throw new CoreException(
					new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind(Messages.ProgramLauncher_the_location_0_does_not_exist, location)));
		}
	}

	private static void validateWorkingDirectory(ProgramLaunchConfiguration configuration) throws CoreException {
		// The working directory is optional: null is accepted, and so is a value that expands to
		// an empty string.
		if (configuration.getWorkingDirectory() == null) {
			return;
		}
		String wd = getStringVariableManager().performStringSubstitution(configuration.getWorkingDirectory());
		if (wd.length() > 0) {
			File file = new File(wd);
			if (!file.isDirectory()) {
				throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID,
						NLS.bind(Messages.ProgramLauncher_the_working_directory_0_does_not_exist, wd)));
			}
		}
	}

	private static IStringVariableManager getStringVariableManager() {
		return VariablesPlugin.getDefault().getStringVariableManager();
	}

}
