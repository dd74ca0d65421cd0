/*
 * Runs runtime permission requests for an activity. A request first finds which permissions are
 * still missing and asks the system only for those. Every outcome becomes one
 * PermissionsResultEvent, which is posted to an EventBus and to two topic dispatchers. After a
 * system answer it also rechecks each permission and sends a tracking event. The caller id and the
 * extended dialog's state are saved in onSaveInstanceState and read back in onCreate, which shows
 * the dialog again if it was marked showing.
 */
package com.quanerex.android.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;

import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.permission.base.DefaultCustomExtendedDialog;
import com.quanerex.android.permission.permissions.PermissionResult;
import com.quanerex.android.permission.permissions.PermissionsResultEvent;
import com.quanerex.android.permission.permissions.PrivacyPermissionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PermissionsBehaviour extends Behaviour implements PermissionComponent {
    public static final Parcelable.Creator<PermissionsBehaviour> CREATOR = new Parcelable.Creator<PermissionsBehaviour>() {
        @Override
        public PermissionsBehaviour createFromParcel(Parcel parcel) {
            return new PermissionsBehaviour(parcel);
        }

        @Override
        public PermissionsBehaviour[] newArray(int size) {
            return new PermissionsBehaviour[size];
        }
    };
    /**
     * Copied into every PermissionsResultEvent. It is set by the three-argument
     * doRequestPermissions, so a later request overwrites it and overlapping requests share the
     * last id.
     */
    private String callerId;
    /**
     * Only a DefaultCustomExtendedDialog has its state saved and restored.
     */
    private ExtendedDialogCreator extendedDialogCreator;
    /**
     * Lets doGetPermission report location permissions as not granted while geolocation is
     * disabled.
     */
    private PrivacyPermissionChecker permissionsDataPrivacyUtils;

    public PermissionsBehaviour() {
        this.extendedDialogCreator = new DefaultCustomExtendedDialog();
        this.permissionsDataPrivacyUtils = new PrivacyPermissionChecker();
    }

    /**
     * Reports the current grant state without prompting. For example, with two permissions where
     * only the first is granted, the event holds true and then false.
     */
    public final void checkAndDispatch(String[] permissions, int requestCode) {
        // Sized to the permission array, which meets dispatchResult's length precondition.
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(getContext(), permissions[i]);
        }
        dispatchResult(permissions, results, requestCode);
    }

    /**
     * results must be at least as long as permissions, or indexing throws. A result of
     * PERMISSION_GRANTED counts as granted. The one event goes to the event bus and then to both
     * dispatchers, under the same topic and key.
     */
    public final void dispatchResult(String[] permissions, int[] results, int requestCode) {
        PermissionsResultEvent permissionsResultEvent = new PermissionsResultEvent(this.callerId);
        permissionsResultEvent.setRequestCode(requestCode);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < permissions.length; i++) {
            arrayList.add(new PermissionResult(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED));
        }
        permissionsResultEvent.setPermissions(arrayList);
        de.greenrobot.event.EventBus.getDefault().post(permissionsResultEvent);
        Bundle bundle = new Bundle();
        bundle.putSerializable("permissions_result_event_action", permissionsResultEvent);
        Dispatcher2.publish("permissions_behaviour_event_topic", bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("permissions_result_event_action", permissionsResultEvent);
        DispatcherRegistry.DataDispatcher.publish("permissions_behaviour_event_topic", bundle2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns false for a null or empty name. It also returns false for coarse or fine location
     * while the checker reports geolocation disabled, even if the system granted them. In every
     * other case it returns the system's grant state.
     */
    public boolean doGetPermission(String permission) {
        PrivacyPermissionChecker privacyPermissionChecker = this.permissionsDataPrivacyUtils;
        Context context = getContext();
        // Throws when the checker is unset.
        Objects.requireNonNull(privacyPermissionChecker);
        if (permission == null || permission.isEmpty()) {
            return Boolean.FALSE;
        }
        if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && !privacyPermissionChecker.isGeolocationEnabled()) {
            return Boolean.FALSE;
        }
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && !privacyPermissionChecker.isGeolocationEnabled()) {
            return Boolean.FALSE;
        }
        // Calls the Context method directly, so getContext must not be null here.
        return Boolean.valueOf(context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void doRequestPermissions(String... permissions) {
        doRequestPermissions(permissions, 1);
    }

    @Override
    public <COMPONENT> COMPONENT getComponent(Class<COMPONENT> cls) {
        // Returns this for any type PermissionsBehaviour is assignable to, such as
        // PermissionComponent or Behaviour; any other type goes to the base lookup.
        return cls.isAssignableFrom(PermissionsBehaviour.class) ? (COMPONENT) this : super.getComponent(cls);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // The flag exists only when a DefaultCustomExtendedDialog saved its fields, so a new
            // one is built and filled from the same bundle.
            if (bundle.containsKey("PERMISSIONS_EXTENDED_DIALOG_SAVE_STATE")) {
                DefaultCustomExtendedDialog defaultCustomExtendedDialog = new DefaultCustomExtendedDialog();
                this.extendedDialogCreator = defaultCustomExtendedDialog;
                defaultCustomExtendedDialog.restoreState(bundle);
                ExtendedDialogCreator extendedDialogCreator = this.extendedDialogCreator;
                getActivity();
                // A dialog still marked showing before recreation is shown again on the current
                // activity.
                if (((DefaultCustomExtendedDialog) extendedDialogCreator).isShowing()) {
                    ExtendedDialogCreator extendedDialogCreator2 = this.extendedDialogCreator;
                    AppCompatActivity activity = getActivity();
                    ((DefaultCustomExtendedDialog) extendedDialogCreator2).showDialog(activity);
                }
            }
            // Gives null when the key is absent.
            this.callerId = bundle.getString("PERMISSIONS_CALLER_ID");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // The event carries the results the system delivered. The tracking below rechecks each
        // permission separately. An empty array still dispatches an empty event but tracks
        // nothing.
        dispatchResult(permissions, results, requestCode);
        Context context = getContext();
        if (context == null || permissions.length == 0) {
            return;
        }
        int length = permissions.length;
        String[] strArr = new String[length];
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                strArr[i] = "PERMISSION_ACCEPTED";
            } else {
                strArr[i] = "PERMISSION_DECLINED";
            }
        }
        if (length == permissions.length) {
            HashMap hashMap = new HashMap();
            for (int i2 = 0; i2 < permissions.length; i2++) {
                hashMap.put(permissions[i2], strArr[i2]);
            }
            // The map holds each permission name with PERMISSION_ACCEPTED or PERMISSION_DECLINED,
            // plus the context's simple class name. For example, camera granted and location
            // denied give three entries.
            hashMap.put("PERMISSION_REQUEST_ACTIVITY", context.getClass().getSimpleName());
            Melidata2.trackEvent("/mobile/requested_permissions").withData(hashMap);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only the default dialog type can write its fields; the flag tells onCreate to read them
        // back.
        if (this.extendedDialogCreator instanceof DefaultCustomExtendedDialog) {
            ((DefaultCustomExtendedDialog) this.extendedDialogCreator).saveState(bundle);
            bundle.putBoolean("PERMISSIONS_EXTENDED_DIALOG_SAVE_STATE", true);
        }
        // Written even when null.
        bundle.putString("PERMISSIONS_CALLER_ID", this.callerId);
    }

    public void doRequestPermissions(String[] permissions, int requestCode) {
        // Leaves callerId null.
        doRequestPermissions(permissions, requestCode, null);
    }

    @Override
    public void doRequestPermissions(String[] permissions, int requestCode, String callerId) {
        // Stored before the asynchronous lookup so that the eventual event carries it.
        this.callerId = callerId;
        // Always true: a ViewModel factory's class check
        if (!PermissionsViewModel.class.isAssignableFrom(PermissionsViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // A new view model and use case are built on every call. The view model's scope runs the
        // lookup.
        PermissionsViewModel viewModel = new PermissionsViewModel(new PermissionListCheckerUseCase());
        AppCompatActivity activity = getActivity();
        NotGrantedPermissionsHandler handler = new NotGrantedPermissionsHandler(this, permissions, requestCode);
        // Looks up the permissions not yet granted and hands them to the handler
        new ViewModelPermissions(viewModel.source).getNotGrantedPermissionsList(ViewModelKt.getViewModelScope(viewModel), handler, permissions, activity);
    }

    /**
     * Lets the caller supply the checker that doGetPermission consults.
     */
    public PermissionsBehaviour(PrivacyPermissionChecker permissionsDataPrivacyUtils) {
        this.extendedDialogCreator = new DefaultCustomExtendedDialog();
        this.permissionsDataPrivacyUtils = permissionsDataPrivacyUtils;
    }

    /**
     * Reads only the dialog state. callerId stays null and a default privacy checker is used.
     */
    public PermissionsBehaviour(Parcel parcel) {
        this.extendedDialogCreator = new DefaultCustomExtendedDialog(parcel);
        this.permissionsDataPrivacyUtils = new PrivacyPermissionChecker();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
