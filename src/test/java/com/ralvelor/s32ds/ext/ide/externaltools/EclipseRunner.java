/*
 * Starts one Equinox framework per JVM and hands JUnit test classes loaded through this plug-in's
 * bundle, so tests see Eclipse APIs with OSGi class loading. Every class-path entry whose manifest
 * has a Bundle-SymbolicName is installed in place, and then every bundle that is not a fragment is
 * started. The result is cached in a static field and reused by every later runner and by direct
 * calls to start().
 */
package com.ralvelor.s32ds.ext.ide.externaltools;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.Manifest;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Runs a test class inside the Eclipse runtime: an Equinox framework holding every bundle on the
 * class path, this plug-in (target/classes) and its tests as a fragment of it.
 */
public class EclipseRunner extends BlockJUnit4ClassRunner {

	/**
	 * Null until the first start() call, then shared by all callers; it stays null if no
	 * manifest's symbolic name matches the plug-in's package name.
	 */
	private static Bundle plugin;

	public EclipseRunner(Class<?> type) throws Exception {
		// Loading the class through the bundle, instead of through the class path, makes the test
		// resolve Eclipse types from the running framework.
		super(start().loadClass(type.getName()));
	}

	/** Starts the runtime once and returns this plug-in's bundle. */
	public static synchronized Bundle start() throws Exception {
		if (plugin != null) {
			return plugin;
		}
		// A new temporary directory on each JVM run keeps the workspace and configuration from
		// earlier runs out of the tests.
		Path area = Files.createTempDirectory("eclipse");
		Map<String, String> properties = new HashMap<>();
		properties.put("osgi.instance.area", area.resolve("workspace").toString());
		properties.put("osgi.configuration.area", area.resolve("configuration").toString());
		properties.put("osgi.parentClassloader", "fwk");
		// With boot delegation, bundles get JUnit from the parent loader, so the test's
		// annotations and assertions are the same classes the runner uses.
		properties.put(Constants.FRAMEWORK_BOOTDELEGATION, "org.junit,org.junit.*");
		// Uses the first FrameworkFactory that ServiceLoader finds; next() throws if none is on
		// the class path.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(properties);
		framework.start();
		for (URL url : Collections.list(EclipseRunner.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
			String name;
			try (var in = url.openStream()) {
				name = new Manifest(in).getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
			}
			// The header may carry directives, so "a.b; singleton:=true" becomes "a.b".
			name = name == null ? null : name.split(";")[0].trim();
			// Jars without a symbolic name are not bundles, and the framework bundle is already
			// running as the system bundle.
			if (name == null || name.equals("org.eclipse.osgi")) {
				continue;
			}
			// "jar:file:/x.jar!/META-INF/MANIFEST.MF" becomes "file:/x.jar", and a classes folder
			// URL loses its manifest suffix; "reference:" installs the bundle from that location.
			String location = url.toString().replaceFirst("^jar:", "").replaceFirst("!?/META-INF/MANIFEST.MF$", "");
			Bundle bundle = framework.getBundleContext().installBundle("reference:" + location);
			if (name.equals(ProgramLauncher.class.getPackageName())) {
				plugin = bundle;
			}
		}
		for (Bundle bundle : framework.getBundleContext().getBundles()) {
			// Fragments cannot be started; they resolve with their host. START_ACTIVATION_POLICY
			// starts lazily activated bundles lazily.
			if (bundle.getHeaders().get(Constants.FRAGMENT_HOST) == null) {
				bundle.start(Bundle.START_ACTIVATION_POLICY);
			}
		}
		return plugin;
	}

}
