/*
 * Checks installed dynamic modules against the in-memory module registry.
 * initDynamicFlowConfiguration reads the names the split manager lists as installed and runs
 * ensureModuleNotInstalled on each. That method looks the name up in the registry and asks the
 * installer service for a split manager to compare against. The flow tracker is
 * DynamicFlowTracker's shared septenaryInstance, taken when the manager is built.
 */
package com.quanerex.android.dynamic.core.internal;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.quanerex.android.dynamic.core.InMemoryDynamicModules;
import com.quanerex.android.dynamic.models.ModuleResult;
import com.quanerex.android.dynamic.core.infrastructure.InstallerService;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import unnamed.CameraOptionsHelper;

public final class InstallModuleManager {

    public final com.quanerex.android.dynamic.core.DynamicModuleRegistry dynamicModules;
    public final DynamicFlowTracker flowTracker;
    public final InstallerService installerService;

    public InstallModuleManager(
            com.quanerex.android.dynamic.core.DynamicModuleRegistry dynamicModules,
            InstallerService installerService
    ) {
        DynamicFlowTracker tracker = DynamicFlowTracker.septenaryInstance;

        LandingUtils.checkParameterNotNull(dynamicModules, "dynamicModules");

        this.dynamicModules = dynamicModules;
        this.flowTracker = tracker;
        this.installerService = installerService;
    }

    /**
     * A null context fails the parameter check. dynamicModules must be an InMemoryDynamicModules;
     * any other registry, though the constructor accepts it, makes the cast throw
     * ClassCastException.
     */
    public final void ensureModuleNotInstalled(Context context, String moduleName) {
        LandingUtils.checkParameterNotNull(context, "context");

        ModuleResult moduleResult = ((InMemoryDynamicModules) dynamicModules).getModule(moduleName);
        // A split manager is obtained on each call; with PlayCoreService the factory creates a new
        // one each time.
        SplitInstallManager splitManager = installerService.getSplitInstallManager(context);

        if (moduleResult instanceof com.quanerex.android.dynamic.models.ValueHolder) {
            if (splitManager.getInstalledModules().contains(moduleName)) {
                CameraOptionsHelper.requireNull(((com.quanerex.android.dynamic.models.ValueHolder) moduleResult).value);
                throw null;
            }
        }
    }

    public final void initDynamicFlowConfiguration(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        SplitInstallManager splitManager = installerService.getSplitInstallManager(context);
        Set installedModules = splitManager.getInstalledModules();

        ArrayList pendingModules = new ArrayList();

        // Each name is checked non-null, then checked once, so n installed modules mean n registry
        // lookups and n split managers.
        for (Object element : installedModules) {
            String moduleName = (String) element;
            LandingUtils.checkNotNullValue(moduleName, "module");

            ensureModuleNotInstalled(context, moduleName);
        }

        Iterator iterator = pendingModules.iterator();

        if (iterator.hasNext()) {
            Object moduleInfo = iterator.next();
            CameraOptionsHelper.requireNull(moduleInfo);

            DynamicFlowTracker tracker = this.flowTracker;
            tracker.checkContext(context);

            throw null;
        }
    }
}
