package com.quanerex.android.mobile_permissions.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource;
import com.quanerex.android.mobile_permissions.permissions.models.ExplanatoryModal;
import com.quanerex.android.mobile_permissions.permissions.models.OptionsBundle;
import com.quanerex.android.mobile_permissions.permissions.models.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The extras that start a permission requester come back whole from a parcel. */
@RunWith(RobolectricTestRunner.class)
// The manifest's DriverApplication is still left out of the build.
@Config(application = Application.class)
public class PermissionExtrasParcelTest {

    @Test
    public void requesterExtrasSurviveParcel() {
        ExplanatoryModal modal = new ExplanatoryModal("Camera", "To scan packages",
                new Resource(TypeResource.LOTTIE, "camera_anim"), null, "Later");
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PERMISSIONS_TO_CHECK", new PermissionBase[]{Permission.Camera.INSTANCE, Permission.AccessFineLocation.INSTANCE});
        intent.putExtra("EXTRA_MODAL_EXPLANATORY", modal);
        intent.putExtra("EXTRA_OPTION_BUNDLE", new OptionsBundle("logistics", null));

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        read.setExtrasClassLoader(getClass().getClassLoader());
        parcel.recycle();

        assertEquals(modal, read.getParcelableExtra("EXTRA_MODAL_EXPLANATORY"));
        assertEquals(new OptionsBundle("logistics", null), read.getParcelableExtra("EXTRA_OPTION_BUNDLE"));
        Parcelable[] permissions = read.getParcelableArrayExtra("EXTRA_PERMISSIONS_TO_CHECK");
        // The permission objects come back as the same singletons, so map lookups still match.
        assertSame(Permission.Camera.INSTANCE, permissions[0]);
        assertSame(Permission.AccessFineLocation.INSTANCE, permissions[1]);
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, ((PermissionBase) permissions[0]).getPermissions());
    }
}
