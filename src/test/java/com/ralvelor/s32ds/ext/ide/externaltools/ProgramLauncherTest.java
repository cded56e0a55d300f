/*
 * Calls ProgramLauncher.launch with a record that implements ProgramLaunchConfiguration. It checks
 * three things: a background launch returns while the program is still running, a synchronous
 * launch returns with the new file already visible in the workspace, and invalid configurations
 * fail with a CoreException carrying a specific message. A refused configuration must also leave
 * the launch manager's launch count unchanged.
 */
package com.ralvelor.s32ds.ext.ide.externaltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchManager;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EclipseRunner.class)
public class ProgramLauncherTest {

	/**
	 * Components are named like getters, so the generated accessors implement the interface
	 * methods directly.
	 */
	record Config(String getName, String getLocation, String getWorkingDirectory, String getArguments,
			IContainer getContainer) implements ProgramLaunchConfiguration {
	}

	/**
	 * All tests share one workspace per JVM, so each caller must pass a project name no other
	 * caller uses.
	 */
	static IProject project(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		return project;
	}

	@Test(timeout = 30000)
	public void launchReturnsWhileTheProgramRunsAndRefreshesAfter() throws Exception {
		IProject project = project("background");
		Path folder = project.getLocation().toPath();
		// The shell loops until "go" exists in its working directory and then writes $1, which is
		// "hello"; the "sh" argument fills $0.
		ProgramLauncher.launch(new Config("background", "/bin/sh", "${workspace_loc:/background}",
				"-c \"while [ ! -f go ]; do sleep 0.1; done; echo $1 > out.txt\" sh hello", project), null);

		// The shell cannot finish before "go" is created, so a missing file shows that launch
		// returned early.
		assertFalse(Files.exists(folder.resolve("out.txt")));
		Files.createFile(folder.resolve("go"));
		// This polls the workspace resource, not the disk, so the loop ends only after the
		// container has been refreshed; the test timeout bounds it.
		while (!project.getFile("out.txt").exists()) {
			Thread.sleep(100);
		}
		assertEquals("hello\n", Files.readString(folder.resolve("out.txt")));
	}

	@Test
	public void synchronousLaunchReturnsWithTheContainerRefreshed() throws Exception {
		IProject project = project("sync");
		// A plain path is given here instead of a variable, and true selects the synchronous form.
		ProgramLauncher.launch(new Config("sync", "/bin/sh", project.getLocation().toString(),
				"-c \"touch out.txt\"", project), true, null);

		// Reading the workspace model, not the disk, passes only if launch refreshed the project
		// before returning.
		assertTrue(project.getFile("out.txt").exists());
	}

	@Test
	public void badInputIsRefusedBeforeAnythingIsLaunched() throws Exception {
		String dir = Files.createTempDirectory("dir").toString();
		assertRefused(new Config("none", null, null, null, null), "The location is not defined.");
		// An unset environment variable resolves to an empty location and must give the same
		// message as a null one.
		assertRefused(new Config("empty", "${env_var:NO_SUCH_VARIABLE}", null, null, null), "The location is not defined.");
		assertRefused(new Config("dir", dir, null, null, null), "The location " + dir + " does not exist or is not a file.");
		assertRefused(new Config("missing", dir + "/sh", null, null, null),
				"The location " + dir + "/sh does not exist or is not a file.");
		assertRefused(new Config("wd", "/bin/sh", dir + "/wd", null, null),
				"The working directory " + dir + "/wd does not exist or is not a directory.");
		// A message of null checks only that a CoreException is thrown.
		assertRefused(new Config("variable", "${no_such_variable}", null, null, null), null);
	}

	private static void assertRefused(ProgramLaunchConfiguration configuration, String message) {
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		// The count taken before the call shows afterward that a refused configuration registered
		// no launch.
		int launches = launchManager.getLaunches().length;
		try {
			ProgramLauncher.launch(configuration, null);
			// The configuration's name shows which case was wrongly accepted.
			fail(configuration.getName());
		} catch (CoreException e) {
			if (message != null) {
				assertEquals(message, e.getStatus().getMessage());
			}
		}
		assertEquals(launches, launchManager.getLaunches().length);
	}

}
