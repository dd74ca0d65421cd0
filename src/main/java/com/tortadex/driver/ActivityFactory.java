package com.tortadex.driver;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen map: the activity class that shows each step layout name. The application registers the
 * map at start; MeliDriverFlowActivity opens the class that getStep returns for a step's uiType.
 */
public final class ActivityFactory {

    private static final ActivityFactory FACTORY_INSTANCE = new ActivityFactory();
    private final Map<String, Class<?>> components;

    private ActivityFactory() {
        components = new HashMap<>();
    }

    public static ActivityFactory getInstance() {
        return FACTORY_INSTANCE;
    }

    /**
     * A layout name that is already registered is replaced by the configurator's class.
     */
    public void configureComponents(final ComponentsConfigurator componentsConfigurator) {
        components.putAll(componentsConfigurator.getComponents());
    }

    /**
     * Returns null for a layout name that no configurator registered.
     */
    public Class<?> getStep(final String uiType) {
        return components.get(uiType);
    }

    /**
     * Inject activity classes configurator.
     */
    public interface ComponentsConfigurator {

        Map<String, Class<?>> getComponents();
    }
}
