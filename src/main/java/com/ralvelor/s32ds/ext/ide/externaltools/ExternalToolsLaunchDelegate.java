/*
 * Runs external programs the same way as the platform program launch delegate, except that
 * buildForLaunch returns false, so no workspace build runs before the launch.
 */
package com.ralvelor.s32ds.ext.ide.externaltools;

import org.eclipse.core.externaltools.internal.launchConfigurations.ProgramLaunchDelegate;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;

public class ExternalToolsLaunchDelegate extends ProgramLaunchDelegate {

    @Override
    public boolean buildForLaunch( ILaunchConfiguration configuration, String mode, IProgressMonitor monitor ) {
        return false;
    }

}
