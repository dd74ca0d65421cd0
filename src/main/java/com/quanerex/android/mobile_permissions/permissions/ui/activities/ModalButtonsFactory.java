/*
 * Supplies the two-button group for a permission modal and builds it again each time the modal
 * asks. It keeps the owning activity and the accept and denied texts, tags and callbacks.
 * getButtonGroup turns these into a loud accept button and a transparent denied button inside a
 * vertical group. Each click runs an action that pairs its callback with the modal interface
 * passed to getButtonGroup, which ties the callback to the modal that asked for the buttons.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.modal.common.AndesButtonGroupData;
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider;
import com.quanerex.android.andesui.modal.common.AndesModalInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ModalButtonsFactory implements ButtonGroupProvider {
    public final AbstractPermissionsRequesterActivity activity;
    public final String acceptButtonText;
    public final String acceptTag;
    public final String deniedButtonText;
    public final String deniedTag;
    public final Function1 onAccept;
    public final Function1 onDenied;

    /**
     * The argument order differs from createAndesButtonGroup, which passes both texts before both
     * tags; here each tag comes right after its own text.
     */
    public ModalButtonsFactory(AbstractPermissionsRequesterActivity abstractPermissionsRequesterActivity, String acceptButtonText, String acceptTag, String deniedButtonText, String deniedTag, Function1 onAccept, Function1 onDenied) {
        this.activity = abstractPermissionsRequesterActivity;
        this.acceptButtonText = acceptButtonText;
        this.acceptTag = acceptTag;
        this.deniedButtonText = deniedButtonText;
        this.deniedTag = deniedTag;
        this.onAccept = onAccept;
        this.onDenied = onDenied;
    }

    @Override
    public final AndesButtonGroupData getButtonGroup(AndesModalInterface modalInterface) {
        AbstractPermissionsRequesterActivity abstractPermissionsRequesterActivity = this.activity;
        String acceptButtonText = this.acceptButtonText;
        String acceptTag = this.acceptTag;
        String deniedButtonText = this.deniedButtonText;
        String deniedTag = this.deniedTag;
        Function1 onAccept = this.onAccept;
        Function1 onDenied = this.onDenied;
        // These checks run on every getButtonGroup call rather than at construction. A null text,
        // tag or callback therefore fails only when the modal builds its content.
        LandingUtils.checkParameterNotNull(abstractPermissionsRequesterActivity, "this$0");
        LandingUtils.checkParameterNotNull(acceptButtonText, "$acceptButtonText");
        LandingUtils.checkParameterNotNull(acceptTag, "$acceptTag");
        LandingUtils.checkParameterNotNull(deniedButtonText, "$deniedButtonText");
        LandingUtils.checkParameterNotNull(deniedTag, "$deniedTag");
        LandingUtils.checkParameterNotNull(onAccept, "$onAccept");
        LandingUtils.checkParameterNotNull(onDenied, "$onDenied");
        LandingUtils.checkParameterNotNull(modalInterface, "modalInterface");
        AndesButton[] buttons = new AndesButton[2];
        // The action is built before the button so that the click listener below can capture it
        // along with this call's modalInterface.
        AndesButtonAcceptAction acceptAction = new AndesButtonAcceptAction(onAccept, modalInterface);
        AndesButtonHierarchy loudHierarchy = AndesButtonHierarchy.LOUD;
        LandingUtils.checkParameterNotNull(loudHierarchy, "buttonHierarchy");
        AndesButton acceptButton = new AndesButton(abstractPermissionsRequesterActivity, null, loudHierarchy, acceptButtonText, 10);
        acceptButton.setTag(acceptTag);
        // Each click calls the action rather than the raw callback, so the callback is always
        // paired with the modal that built these buttons.
        acceptButton.setOnClickListener(view -> acceptAction.invoke());
        buttons[0] = acceptButton;
        AndesButtonHierarchy transparentHierarchy = AndesButtonHierarchy.TRANSPARENT;
        AndesButtonDeniedAction deniedAction = new AndesButtonDeniedAction(onDenied, modalInterface);
        LandingUtils.checkParameterNotNull(transparentHierarchy, "buttonHierarchy");
        // Same construction as the accept button; only the hierarchy, the text and the tag differ.
        AndesButton deniedButton = new AndesButton(abstractPermissionsRequesterActivity, null, transparentHierarchy, deniedButtonText, 10);
        deniedButton.setTag(deniedTag);
        deniedButton.setOnClickListener(view -> deniedAction.invoke());
        buttons[1] = deniedButton;
        List buttonList = com.facebook.appevents.integrity.a.v(buttons);
        // The group uses the activity as its context and stacks the buttons vertically.
        return new AndesButtonGroupData(new AndesButtonGroup(abstractPermissionsRequesterActivity, buttonList, AndesButtonGroupDistribution.VERTICAL, 4), null);
    }
}
