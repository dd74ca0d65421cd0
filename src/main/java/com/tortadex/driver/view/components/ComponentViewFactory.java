/*
 * Builds a screen component's view from its DTO. It looks up the DTO's exact runtime class in a
 * table of view classes and calls that view class's public Context constructor by reflection. One
 * shared instance, created when the class initializes, owns the table. Its constructor seeds the
 * built-in pairs, and configureComponents merges in extra pairs, so it must run before create is
 * asked for those types. Any failure during lookup or construction is reported to the crash
 * tracker with the component's type and text. create then returns null, so callers must check the
 * result.
 */
package com.tortadex.driver.view.components;

import android.content.Context;
import android.view.View;

import com.tortadex.driver.model.components.action.ActionComponentDTO;
import com.tortadex.driver.model.components.action.CircularActionComponentGroupDTO;
import com.tortadex.driver.model.components.deliveredheader.ConciliationSignatureHeaderComponentDTO;
import com.tortadex.driver.model.components.deliveredheader.SignatureHeaderComponentDTO;
import com.tortadex.driver.model.components.deliverylist.ListDTO;
import com.tortadex.driver.model.components.form.FormComponentDTO;
import com.tortadex.driver.model.components.image.ImageComponentDTO;
import com.tortadex.driver.model.components.list.CheckboxListDTO;
import com.tortadex.driver.model.components.list.ListComponentDTO;
import com.tortadex.driver.model.components.loading.LoadingComponentDTO;
import com.tortadex.driver.model.components.map.MapComponentDTO;
import com.tortadex.driver.model.components.modaltitle.ModalTitleComponentDTO;
import com.tortadex.driver.model.components.paragraph.ParagraphComponentDTO;
import com.tortadex.driver.model.components.scanner.ScannerComponentDTO;
import com.tortadex.driver.model.components.selectform.SelectFormComponentDTO;
import com.tortadex.driver.model.components.selectors.RadioTableComponentDTO;
import com.tortadex.driver.model.components.textfield.TextFieldComponentDTO;
import com.tortadex.driver.model.components.timertitle.TimerTitleHeaderComponentDTO;
import com.tortadex.driver.model.components.title.TitleHeaderComponentDTO;
import com.tortadex.driver.model.components.title.TitleHeaderLinkComponentDTO;
import com.tortadex.driver.model.components.warning.WarningComponentDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.view.components.action.ActionComponentLayout;
import com.tortadex.driver.view.components.action.CircularActionGroupComponentLayout;
import com.tortadex.driver.view.components.conciliation.ConciliationSignatureHeaderComponentLayout;
import com.tortadex.driver.view.components.deliveredheader.SignatureHeaderComponentLayout;
import com.tortadex.driver.view.components.form.FormComponentLayout;
import com.tortadex.driver.view.components.image.ImageComponentLayout;
import com.tortadex.driver.view.components.list.CheckboxListComponentLayout;
import com.tortadex.driver.view.components.list.ListComponentLayout;
import com.tortadex.driver.view.components.listlabels.ListLabelsComponentLayout;
import com.tortadex.driver.view.components.loading.LoadingComponentLayout;
import com.tortadex.driver.view.components.map.MapComponentLayout;
import com.tortadex.driver.view.components.modaltitle.ModalTitleComponentLayout;
import com.tortadex.driver.view.components.paragraph.ParagraphComponentLayout;
import com.tortadex.driver.view.components.scanner.ScannerComponentLayout;
import com.tortadex.driver.view.components.selectform.SelectFormComponentLayout;
import com.tortadex.driver.view.components.selectors.RadioTableComponentLayout;
import com.tortadex.driver.view.components.textfield.TextFieldComponentLayout;
import com.tortadex.driver.view.components.timertitle.TimerTitleHeaderComponentLayout;
import com.tortadex.driver.view.components.title.TitleHeaderComponentLayout;
import com.tortadex.driver.view.components.title.TitleLinkHeaderComponentLayout;
import com.tortadex.driver.view.components.warning.WarningComponentLayout;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class ComponentViewFactory {

    /**
     * Public and mutable, and getComponentsMappings hands out this same map, so a change made
     * through either one is seen by every user of the singleton. There is one entry per DTO class;
     * a later put for the same key replaces the earlier view class.
     */
    public final HashMap<Class<? extends ComponentDTO>, Class<? extends View>> componentMappings;
    /**
     * Built eagerly at class initialization, so the seeded table exists before getInstance is
     * first called.
     */
    private static final ComponentViewFactory FACTORY_INSTANCE = new ComponentViewFactory();

    private ComponentViewFactory() {
        componentMappings = new HashMap<>();

        componentMappings.put(TitleHeaderComponentDTO.class, TitleHeaderComponentLayout.class);
        componentMappings.put(TitleHeaderLinkComponentDTO.class, TitleLinkHeaderComponentLayout.class);
        componentMappings.put(TimerTitleHeaderComponentDTO.class, TimerTitleHeaderComponentLayout.class);
        componentMappings.put(FormComponentDTO.class, FormComponentLayout.class);
        componentMappings.put(ActionComponentDTO.class, ActionComponentLayout.class);
        componentMappings.put(ImageComponentDTO.class, ImageComponentLayout.class);
        componentMappings.put(ScannerComponentDTO.class, ScannerComponentLayout.class);
        componentMappings.put(LoadingComponentDTO.class, LoadingComponentLayout.class);
        componentMappings.put(ListDTO.class, ListComponentLayout.class);
        componentMappings.put(SignatureHeaderComponentDTO.class, SignatureHeaderComponentLayout.class);
        componentMappings.put(ConciliationSignatureHeaderComponentDTO.class, ConciliationSignatureHeaderComponentLayout.class);
        componentMappings.put(RadioTableComponentDTO.class, RadioTableComponentLayout.class);
        componentMappings.put(ModalTitleComponentDTO.class, ModalTitleComponentLayout.class);
        componentMappings.put(ParagraphComponentDTO.class, ParagraphComponentLayout.class);
        componentMappings.put(MapComponentDTO.class, MapComponentLayout.class);
        componentMappings.put(WarningComponentDTO.class, WarningComponentLayout.class);
        // The names cross here: ListComponentDTO maps to ListLabelsComponentLayout, while ListDTO
        // above maps to ListComponentLayout. Check the key before changing either pair.
        componentMappings.put(ListComponentDTO.class, ListLabelsComponentLayout.class);
        componentMappings.put(SelectFormComponentDTO.class, SelectFormComponentLayout.class);
        componentMappings.put(CircularActionComponentGroupDTO.class, CircularActionGroupComponentLayout.class);
        componentMappings.put(CheckboxListDTO.class, CheckboxListComponentLayout.class);
        componentMappings.put(TextFieldComponentDTO.class, TextFieldComponentLayout.class);
    }

    /**
     * componentDTO must be non-null, because the catch block also reads its class.
     */
    public View create(final Context context, final ComponentDTO componentDTO) {
        View view = null;
        try {
            // getClass() matches exact classes only. A subclass of a mapped DTO is not found
            // unless it is registered itself. A missing entry gives null here, the next line then
            // throws NullPointerException, and the catch turns that into a report and a null
            // result.
            final Class viewClass = componentMappings.get(componentDTO.getClass());
            // getConstructor finds public constructors only, so every mapped view needs a public
            // constructor taking a single Context. Without one, NoSuchMethodException leads to the
            // same null result.
            final Constructor viewConstructor = viewClass.getConstructor(Context.class);
            // An exception thrown inside the view's constructor arrives wrapped in
            // InvocationTargetException and is handled in the same way.
            view = (View) viewConstructor.newInstance(context);
        } catch (final Exception exception) {
            final Map<String, Object> crashTrackingExtra = new HashMap<>();
            // These extras identify which DTO failed. The DTO's toString is recorded exactly as it
            // comes.
            crashTrackingExtra.put("component_type", componentDTO.getClass().getSimpleName());
            crashTrackingExtra.put("component", componentDTO.toString());
            crashTrackingExtra.put("step", "ComponentViewFactory");

            CrashTracker.notifyWithExtras(crashTrackingExtra, new TrackableException("Error creating component", exception));
        }

        return view;
    }

    public void configureComponents(final ComponentConfigurator componentConfigurator) {
        // putAll adds new pairs and overwrites existing keys, so a configurator can replace the
        // built-in view for a DTO. This changes the shared table for every later create call.
        componentMappings.putAll(componentConfigurator.getViewComponents());
    }

    public static ComponentViewFactory getInstance() {
        return FACTORY_INSTANCE;
    }

    public Map<Class<? extends ComponentDTO>, Class<? extends View>> getComponentsMappings() {
        return componentMappings;
    }

    /**
     * Inject components configurator.
     */
    public interface ComponentConfigurator {

        /**
         * Returns the pairs to merge. Each view class must meet the same public
         * Context-constructor rule as the built-in ones.
         */
        Map<Class<? extends ComponentDTO>, Class<? extends View>> getViewComponents();
    }
}
