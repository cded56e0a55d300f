package com.ralvelor.s32ds.ext.ide.externaltools;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * A calling plug-in's part: launches the program and arguments given on the command line with a
 * new workspace project as working directory and container, waits for it and lists the project.
 */
public class LaunchExample {

	public static void main(String[] args) throws Exception {
		EclipseRunner.start().loadClass(LaunchExample.class.getName()).getMethod("run", String[].class)
				.invoke(null, (Object) args);
		System.exit(0);
	}

	public static void run(String[] args) throws Exception {
		IProject project = ProgramLauncherTest.project("example");
		ProgramLauncher.launch(new ProgramLauncherTest.Config("example", args[0], "${workspace_loc:/example}",
				String.join(" ", args).substring(args[0].length()), project), true, null);
		for (IResource member : project.members()) {
			System.out.println(member.getName());
		}
	}

}
