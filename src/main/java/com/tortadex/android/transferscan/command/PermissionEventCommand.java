/*
 * Step command that requests runtime permissions through a callback, choosing the permission set
 * by commandType.
 */
package com.tortadex.android.transferscan.command;

import android.Manifest;
import android.os.Build;

import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PermissionEventCommand implements StepEventCommand {
    // Type 1 asks for the media and camera permissions, every other type for the camera only
    public final int commandType;
    public final Function1 permissionCallback;

    public PermissionEventCommand(Function1 function1, int commandType) {
        this.commandType = commandType;
        this.permissionCallback = function1;
    }

    @Override // com.tortadex.android.components.event.command.StepEventCommand
    public void execute(StepEvent stepEvent, Map map) {
        switch (this.commandType) {
            case 1: {
                String str;
                LandingUtils.checkNotNullParameter(stepEvent, "event");
                // From API 33 (TIRAMISU) image access uses READ_MEDIA_IMAGES, and older versions
                // use READ_EXTERNAL_STORAGE. On API 32, for example, the request is
                // READ_EXTERNAL_STORAGE plus CAMERA.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    str = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    str = Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                String[] strArr = {str, Manifest.permission.CAMERA};
                Function1 function1 = this.permissionCallback;
                // The callback gets a String array here but a single String in the default branch,
                // so it must accept both forms.
                function1.invoke((String[]) com.facebook.appevents.integrity.a.b(strArr).toArray(new String[0]));
                return;
            }
            default: {
                LandingUtils.checkNotNullParameter(stepEvent, "event");
                this.permissionCallback.invoke(Manifest.permission.CAMERA);
                return;
            }
        }
    }
}
