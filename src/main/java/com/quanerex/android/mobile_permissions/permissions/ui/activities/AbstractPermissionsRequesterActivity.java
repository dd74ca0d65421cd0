/*
 * Base for activities that ask the user for runtime permissions and then report the outcome.
 * onCreate reads from the launching intent the permissions still to check, those already granted
 * and those already denied, plus optional modal and option settings. Subclasses supply the content
 * view and drive the modals. requestPermissions asks the system for the pending permissions, and
 * the answer goes to the callback registered in the constructor. filterLocation runs the lists
 * through the location filter and, if nothing is left to ask, publishes a result map under
 * PERMISSIONS_RESULT on both dispatchers and finishes.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.quanerex.android.mobile_permissions.permissions.extensions.LocationPermissionFilter;
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider;
import com.quanerex.android.andesui.modal.common.ModalInterface;
import com.quanerex.android.andesui.modal.full.factory.AndesModalFullFragmentArguments;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.Permission;
import com.quanerex.android.mobile_permissions.permissions.PermissionBase;
import com.quanerex.android.mobile_permissions.permissions.PermissionManager;
import com.quanerex.android.mobile_permissions.permissions.extensions.PermissionExtensions;
import com.quanerex.android.mobile_permissions.permissions.models.ExplanatoryModal;
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal;
import com.quanerex.android.mobile_permissions.permissions.models.OptionsBundle;
import com.quanerex.android.mobile_permissions.permissions.ui.views.PermissionsFullScreenRequesterView;
import com.quanerex.android.mobile_permissions.permissions.utils.PermissionsTracker;
import com.quanerex.android.data_privacy_helper.libdataprivacy.flow.GeolocationFlow;
import com.quanerex.android.data_privacy_helper.libdataprivacy.ui.DataPrivacyModalFactory;
import com.quanerex.android.andesui.modal.full.fragment.AndesModalFullCustomViewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class AbstractPermissionsRequesterActivity extends BehaviourActivity {
    public final LocationPermissionFilter arrayHelper = LocationPermissionFilter.INSTANCE;
    /**
     * Must be set through setGeolocationFlow before showGlobalPermissionModal runs;
     * getGeolocationFlow throws while this is still null.
     */
    public GeolocationFlow dataPrivacyFlow;
    /**
     * The manager is created on the first getPermissionManager call, not when the activity is
     * constructed.
     */
    private final Lazy permissionManager = kotlin.LazyKt.lazy(new PermissionManagerInitializer(this));
    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the activity reaches the started state.
     */
    public final androidx.activity.result.ActivityResultLauncher<String[]> permissionLauncher;
    public final PermissionsTracker permissionUtils = PermissionsTracker.INSTANCE;
    public OptionsBundle optionsBundle;
    /**
     * The three arrays start empty, so buildResultMap and filterLocation work even before onCreate
     * fills them from the intent.
     */
    public PermissionBase[] permissionsDenied = new PermissionBase[0];
    public PermissionBase[] permissionsGranted = new PermissionBase[0];
    public PermissionBase[] permissionsToCheck = new PermissionBase[0];
    public ExplanatoryModal explanatoryModal;
    public ForcedModal forcedModal;
    public ModalInterface modal;

    public AbstractPermissionsRequesterActivity() {
        androidx.activity.result.ActivityResultLauncher<String[]> launcher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), (androidx.activity.result.ActivityResultCallback) new PermissionResultCallback(this));
        LandingUtils.checkExpressionNotNull(launcher, "registerForActivityResul\u2026rActivityResult\n        )");
        permissionLauncher = launcher;
    }

    /**
     * Only stores the arguments. The buttons are built, and null values rejected, later, when the
     * modal asks the returned provider for its button group.
     */
    public final ButtonGroupProvider createAndesButtonGroup(String acceptButtonText, String deniedButtonText, String acceptTag, String deniedTag, Function1<ModalInterface, Unit> onAccept, Function1<ModalInterface, Unit> onDenied) {
        return new ModalButtonsFactory(this, acceptButtonText, acceptTag, deniedButtonText, deniedTag, onAccept, onDenied);
    }

    public abstract View createContentView();

    public final void showFullScreenModal(PermissionsFullScreenRequesterView permissionsFullScreenRequesterView, ButtonGroupProvider buttonGroupCreator, int i) {
        AndesModalFullCustomViewFragment fragment = new AndesModalFullCustomViewFragment();
        // No title is set (empty string); the custom view and the button provider go into the
        // fragment arguments, and the fragment is shown on this activity with i passed through
        // unchanged.
        fragment.setFragmentArguments(new AndesModalFullFragmentArguments(false, true, "", buttonGroupCreator, null, null, null, permissionsFullScreenRequesterView, null, null));
        fragment.show(this, i);
    }

    public final void filterLocation() {
        LocationPermissionFilter helper = this.arrayHelper;
        this.permissionsToCheck = helper.filterPermissions(this.permissionsToCheck);
        this.permissionsGranted = helper.filterPermissions(this.permissionsGranted);
        // Fine and coarse location are always listed as denied
        this.permissionsDenied = new PermissionBase[]{Permission.AccessFineLocation.INSTANCE, Permission.AccessCoarseLocation.INSTANCE};
        // If any permission is still pending, the system request is launched and reporting is left
        // to the result callback; the code below runs only when nothing remains to ask.
        if (true ^ (this.permissionsToCheck.length == 0)) {
            requestPermissions();
            return;
        }
        // One map feeds both publishes, but each publish gets its own bundle, so listeners on
        // either Dispatcher2 or DispatcherRegistry receive the result.
        Map resultMap = buildResultMap();
        Dispatcher2.publish("PERMISSIONS_RESULT", PermissionExtensions.toPermissionBundle(resultMap, null));
        DispatcherRegistry.helper.publish("PERMISSIONS_RESULT", PermissionExtensions.toPermissionBundle(resultMap, null));
        // finish runs only after both publishes, so the result has been sent before the activity
        // closes.
        finish();
    }

    /**
     * Fills the map in three passes: pending permissions and denied permissions map to false, then
     * granted permissions map to true. Later passes overwrite earlier values but keep the first
     * insertion position. Example: toCheck [A], denied [A, B] and granted [B], with the same
     * objects, give {A=false, B=true} in the order A, B.
     */
    public final Map<PermissionBase, Boolean> buildResultMap() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int length = this.permissionsToCheck.length;
        int i = 0;
        int i2 = 0;
        while (i2 < length) {
            PermissionBase permissionBase = this.permissionsToCheck[i2];
            i2++;
            linkedHashMap.put(permissionBase, Boolean.FALSE);
        }
        int length2 = this.permissionsDenied.length;
        int i3 = 0;
        while (i3 < length2) {
            PermissionBase permissionBase2 = this.permissionsDenied[i3];
            i3++;
            linkedHashMap.put(permissionBase2, Boolean.FALSE);
        }
        int length3 = this.permissionsGranted.length;
        while (i < length3) {
            PermissionBase permissionBase3 = this.permissionsGranted[i];
            i++;
            linkedHashMap.put(permissionBase3, Boolean.TRUE);
        }
        return linkedHashMap;
    }

    /**
     * Keeps only the PermissionBase entries of the array extra and skips any other parcelable. A
     * missing extra gives an empty array, never null.
     */
    public final PermissionBase[] getPermissionsExtra(String key) {
        Parcelable[] parcelableArrayExtra = getIntent().getParcelableArrayExtra(key);
        if (parcelableArrayExtra != null) {
            ArrayList arrayList = new ArrayList();
            int length = parcelableArrayExtra.length;
            int i = 0;
            while (i < length) {
                Parcelable parcelable = parcelableArrayExtra[i];
                i++;
                if (parcelable instanceof PermissionBase) {
                    arrayList.add(parcelable);
                }
            }
            Object[] array = arrayList.toArray(new PermissionBase[0]);
            if (array != null) {
                return (PermissionBase[]) array;
            }
        }
        return new PermissionBase[0];
    }

    /**
     * Sends the names of every pending permission to the launcher; the system's answer arrives at
     * the callback registered in the constructor.
     */
    public final void requestPermissions() {
        androidx.activity.result.ActivityResultLauncher<String[]> launcher = this.permissionLauncher;
        PermissionBase[] permissionBaseArr = this.permissionsToCheck;
        launcher.launch(PermissionExtensions.permissionNames(Arrays.copyOf(permissionBaseArr, permissionBaseArr.length)));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View createContentView = createContentView();
        // A subclass may return null, in which case no content view is set.
        if (createContentView != null) {
            setContentView(createContentView);
        }
        // The three arrays fall back to empty when their extras are missing. The modal and options
        // fields become null when their extras are absent, so code that reads them must allow for
        // null.
        this.permissionsToCheck = getPermissionsExtra("EXTRA_PERMISSIONS_TO_CHECK");
        this.permissionsGranted = getPermissionsExtra("EXTRA_PERMISSIONS_GRANTED");
        this.permissionsDenied = getPermissionsExtra("EXTRA_PERMISSIONS_DENIED");
        this.explanatoryModal = (ExplanatoryModal) getIntent().getParcelableExtra("EXTRA_MODAL_EXPLANATORY");
        this.forcedModal = (ForcedModal) getIntent().getParcelableExtra("EXTRA_MODAL_FORCED");
        this.optionsBundle = (OptionsBundle) getIntent().getParcelableExtra("EXTRA_OPTION_BUNDLE");
    }

    /**
     * Builds the geolocation privacy modal from the parts of the flow, with the request, resolve
     * and retry actions bound to this activity, and shows it at once. Throws if the flow was never
     * set.
     */
    public final void showGlobalPermissionModal() {
        GeolocationFlow flow = getGeolocationFlow();
        RequestPermissionsAction abstractPermissionsRequesterActivity$showGlobalPermissionModal$1 = new RequestPermissionsAction(this);
        ResolvePermissionsAction abstractPermissionsRequesterActivity$showGlobalPermissionModal$2 = new ResolvePermissionsAction(this);
        ResolvePermissionsRetryAction abstractPermissionsRequesterActivity$showGlobalPermissionModal$3 = new ResolvePermissionsRetryAction(this);
        DataPrivacyModalFactory.createGeolocationModal(flow.dialog, flow.preferencesHandler, flow.dispatcher, flow.view, this, abstractPermissionsRequesterActivity$showGlobalPermissionModal$1, abstractPermissionsRequesterActivity$showGlobalPermissionModal$2, abstractPermissionsRequesterActivity$showGlobalPermissionModal$3).dialog.show(this);
    }

    public final GeolocationFlow getGeolocationFlow() {
        GeolocationFlow flow = this.dataPrivacyFlow;
        if (flow == null) {
            LandingUtils.throwUninitializedProperty("geolocationFlow");
            throw null;
        }
        return flow;
    }

    public final void setGeolocationFlow(GeolocationFlow flow) {
        this.dataPrivacyFlow = flow;
    }

    /**
     * The first call runs the lazy initializer bound to this activity; later calls return the same
     * manager.
     */
    public final PermissionManager getPermissionManager() {
        return (PermissionManager) this.permissionManager.getValue();
    }
}
