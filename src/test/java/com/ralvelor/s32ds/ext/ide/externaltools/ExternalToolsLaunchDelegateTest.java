/*
 * Launches /bin/sh through two launch configuration types, each with a build requested, and counts
 * workspace PRE_BUILD events during each launch. The plug-in's own type must produce none, while
 * the external tools program type must produce at least one, which shows that the build request
 * reaches the workspace.
 */
package com.ralvelor.s32ds.ext.ide.externaltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EclipseRunner.class)
public class ExternalToolsLaunchDelegateTest {

	@Test
	public void itsLaunchTypeRunsTheProgramWithoutABuild() throws Exception {
		// The plug-in's type is given by its literal id here, and the external tools type by its
		// constant.
		assertEquals(0, launchCountingBuilds("com.ralvelor.s32ds.ext.ide.externaltools.ProgramLaunchConfigurationType"));
		assertTrue(launchCountingBuilds(ExternalTools.PROGRAM_LAUNCH_CONFIGURATION_TYPE_ID) > 0);
	}

	private static int launchCountingBuilds(String type) throws Exception {
		Path out = Files.createTempDirectory("out").resolve("out.txt");
		ILaunchConfigurationWorkingCopy configuration = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType(type).newInstance(null, "build");
		configuration.setAttribute(ExternalTools.LOCATION_ATTR, "/bin/sh");
		// The shell creates the file so that the check after launch can prove that the program
		// ran.
		configuration.setAttribute(ExternalTools.TOOL_ARGUMENTS_ATTR, "-c \"touch " + out + "\"");
		configuration.setAttribute(ExternalTools.LAUNCH_IN_BACKGROUND_ATTR, false);
		AtomicInteger builds = new AtomicInteger();
		// Each PRE_BUILD event counts as one build.
		IResourceChangeListener listener = event -> builds.incrementAndGet();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		workspace.addResourceChangeListener(listener, IResourceChangeEvent.PRE_BUILD);
		try {
			// The final true requests a build before launch, so any build that happens comes from
			// the type's delegate, which accepts the request.
			configuration.launch(ILaunchManager.RUN_MODE, null, true);
		} finally {
			// Removed in finally so that a failed launch does not leave a listener counting into
			// later launches.
			workspace.removeResourceChangeListener(listener);
		}
		// Checked as soon as launch returns, so it relies on the foreground launch having waited
		// for the shell.
		assertTrue(Files.exists(out));
		return builds.get();
	}

}
