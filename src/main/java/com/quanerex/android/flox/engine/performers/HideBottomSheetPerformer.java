/*
 * Removes the bottom sheet that ShowBottomSheetPerformer attaches to the activity's content view.
 * It finds the sheet by the shared tag "bottom_sheet_tag", dismisses it and detaches it from its
 * parent. With no activity or no tagged view nothing changes, but the callback is still completed.
 */
package com.quanerex.android.flox.engine.performers;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.andesui.bottomsheet.AndesBottomSheet;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

public final class HideBottomSheetPerformer implements Performer {

    @Override
    public final void perform(@NonNull Flox flox, @NonNull FloxEvent event, @Nullable PerformerCallback callback) {
        AppCompatActivity activity = flox.getSafeActivity();
        if(activity !=null) {
            ViewGroup floxContainer = activity.findViewById(android.R.id.content);
            // findViewWithTag returns only the first match, so if several tagged sheets are
            // attached, one call removes one of them.
            AndesBottomSheet bottomSheet = (AndesBottomSheet) floxContainer.findViewWithTag("bottom_sheet_tag");
            if(bottomSheet !=null) {
                bottomSheet.dismiss();
                // Detaching after dismiss keeps this sheet from matching the tag on a later hide.
                ViewParent parentView = bottomSheet.getParent();
                if(parentView instanceof ViewGroup){
                    ((ViewGroup)parentView).removeView(bottomSheet);
                }
            }
        }
        if (callback !=null) {
            callback.onComplete();
        }
    }

}
