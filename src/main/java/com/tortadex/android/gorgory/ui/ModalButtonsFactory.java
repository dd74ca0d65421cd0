/*
 * Builds the button group for a modal card, with the contents of three untyped slots chosen by the
 * constructor's type. Type 0 makes one button labelled with the first slot and wires it to a
 * dispatching listener given the other two slots, the context as an activity, and the modal. Any
 * other type takes two ready-made buttons from the first two slots, adds logout-prompt listeners
 * that share the third slot's parameters, and stacks them vertically. The modal interface only
 * exists inside create, so listeners are attached there and not in the constructor.
 */
package com.tortadex.android.gorgory.ui;

import android.app.Activity;
import android.content.Context;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.buttongroup.type.AndesButtonGroupType;
import com.quanerex.android.andesui.modal.common.AndesModalInterface;
import com.quanerex.android.andesui.modal.common.ButtonGroupCreator;
import com.quanerex.android.andesui.modal.common.ButtonGroupCreatorResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.security_ui.utils.AskLogoutClickListener;
import com.quanerex.android.security.security_ui.utils.AskLogoutParams;
import com.tortadex.android.components.ui.component.DispatchingClickListener;

import kotlin.jvm.functions.Function1;

public final class ModalButtonsFactory implements ButtonGroupCreator {
    public final int type;
    public final Context context;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Slot meaning depends on i. For type 0 the slots hold a label String and two Function1
     * values, and the context must be an Activity. For any other type they hold two AndesButtons
     * and an AskLogoutParams. A mismatch fails with ClassCastException in create.
     */
    public ModalButtonsFactory(Context context, Object push, Object preserve, Object fixture, int i) {
        this.type = i;
        this.context = context;
        this.first = push;
        this.second = preserve;
        this.third = fixture;
    }

    @Override // com.quanerex.android.andesui.modal.common.ButtonGroupCreator
    public ButtonGroupCreatorResult create(AndesModalInterface andesModalInterface) {
        // type 0: a single action button; otherwise a vertical primary/secondary pair
        switch (this.type) {
            case 0:
                // Both branches reject a null modal before any button is touched; only the name in
                // the check differs.
                LandingUtils.checkParameterNotNull(andesModalInterface, "modalInterface");
                AndesButton andesButton = new AndesButton(this.context, null, null, (String) this.first, 14);
                andesButton.setOnClickListener(new DispatchingClickListener((Function1) this.second, (Activity) this.context, (Function1) this.third, andesModalInterface, 1));
                return new ButtonGroupCreatorResult(new AndesButtonGroup(this.context, a.u(andesButton), null, 12), null);
            default:
                // The two listeners share params and modal and differ only in their last argument:
                // 1 for the first button, 0 for the second.
                LandingUtils.checkParameterNotNull(andesModalInterface, "andesModalInterface");
                ((AndesButton) this.first).setOnClickListener(new AskLogoutClickListener((AskLogoutParams) this.third, andesModalInterface, 1));
                ((AndesButton) this.second).setOnClickListener(new AskLogoutClickListener((AskLogoutParams) this.third, andesModalInterface, 0));
                // The buttons go into the group in slot order, first then second.
                return new ButtonGroupCreatorResult(new AndesButtonGroup(this.context, a.v(new AndesButton[]{(AndesButton) this.first, (AndesButton) this.second}), AndesButtonGroupType.INSTANCE, AndesButtonGroupDistribution.VERTICAL), null);
        }
    }
}
