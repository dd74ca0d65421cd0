/*
 * Holds the state of a multiple-options challenge and publishes it to the fragment through
 * LiveData. The constructor reads the header title and whether the challenge has a header.
 * publishHeader then posts the MultipleOption data, fills the options list, posts either the
 * action list or the primary button, and builds the condition mapper. hasCheckedOption and
 * buildChallengeBodies read that same options list, so they see options only after publishHeader
 * has run.
 */
package com.quanerex.android.remedy.challenges.multiple_options;

import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.base.ChallengeViewModel;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.Challenge;
import com.quanerex.android.remedy.dtos.MultipleOption;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.dtos.types.Conditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class MultipleOptionsViewModel extends ChallengeViewModel {
    /**
     * Created in publishHeader, so it stays null until that method has run.
     */
    public com.google.mlkit.vision.common.internal.ConditionalMapper conditionalMapper;
    public final String headerTitle;
    /**
     * True when the challenge carries no header. The adapter then adds its own header row.
     */
    public final boolean hasNoHeader;
    /**
     * Filled by publishHeader; the adapter, hasCheckedOption and buildChallengeBodies all
     * read it.
     */
    public final ArrayList options = new ArrayList();
    /**
     * Each public field below is the same object as its LiveData partner, assigned in the
     * constructor, so a value posted to one is seen through the other.
     */
    public final MutableLiveData title;
    public final MutableLiveData titleLiveData;
    public final MutableLiveData primaryButton;
    public final MutableLiveData primaryButtonLiveData;
    public final MutableLiveData actions;
    public final MutableLiveData actionsLiveData;
    public final MutableLiveData multipleOptions;
    public final MutableLiveData multipleOptionsLiveData;
    public final MutableLiveData enabled;
    public final MutableLiveData enabledLiveData;

    public MultipleOptionsViewModel(Challenge challengeReceived) {
        super(challengeReceived);
        LandingUtils.checkParameterNotNull(challengeReceived, "challengeReceived");
        MultipleOption multipleOptions = challengeReceived.getMultipleOptions();
        // headerTitle stays null when the challenge has no MultipleOption data.
        this.headerTitle = multipleOptions == null ? null : multipleOptions.getHeaderTitle();
        this.hasNoHeader = challengeReceived.getHeader() == null;
        this.titleLiveData = new MutableLiveData();
        this.title = titleLiveData;
        this.primaryButtonLiveData = new MutableLiveData();
        this.primaryButton = primaryButtonLiveData;
        this.actionsLiveData = new MutableLiveData();
        this.actions = actionsLiveData;
        this.multipleOptionsLiveData = new MutableLiveData();
        this.multipleOptions = multipleOptionsLiveData;
        this.enabledLiveData = new MutableLiveData();
        this.enabled = enabledLiveData;
    }

    @Override
    public void publishHeader() {
        super.publishHeader();
        MultipleOption multipleOptions = challenge.getMultipleOptions();
        if (multipleOptions != null) {
            // postValue hands the value to the main thread, so observers receive it after this
            // method returns, not during it.
            multipleOptionsLiveData.postValue(multipleOptions);
        }
        MultipleOption multipleOptions1 = challenge.getMultipleOptions();
        if (multipleOptions1 != null) {
            List<MultipleOption.Option> newOptions = multipleOptions1.getOptions();
            if (newOptions != null) {
                // Options are appended rather than replaced, so each call adds the challenge's
                // options again. A null options list adds nothing.
                options.addAll(newOptions);
            }
        }
        boolean isEmptyActions = true;
        Collection actionCollection = challenge.getActions();
        if (actionCollection != null && !actionCollection.isEmpty()) {
            isEmptyActions = false;
        }
        // Actions take priority. A non-empty action list is posted and the primary button is not
        // posted at all. An empty or null list falls back to the primary button, if there is one.
        if (!isEmptyActions) {
            List<Action> actionList = challenge.getActions();
            LandingUtils.checkNotNull(actionList);
            actionsLiveData.postValue(actionList);
        } else {
            MultipleOption multipleOptionsForButton = challenge.getMultipleOptions();
            if (multipleOptionsForButton != null) {
                Action primaryButton = multipleOptionsForButton.getPrimaryButton();
                if (primaryButton != null) {
                    primaryButtonLiveData.postValue(primaryButton);
                }
            }
        }
        // The mapper pairs each of the two Conditions values with a handler built on this view
        // model, stored in a HashMap keyed by condition.
        Pair[] pairs = new Pair[2];
        Conditions conditions = Conditions.ANY_OPTION_CHECKED;
        HasCheckedOptionCondition anyOptionCheckedHandler = new HasCheckedOptionCondition(this);
        pairs[0] = new Pair<>(conditions, anyOptionCheckedHandler);
        conditions = Conditions.NONE_OPTION_CHECKED;
        NoCheckedOptionCondition noneOptionCheckedHandler = new NoCheckedOptionCondition(this);
        pairs[1] =  new Pair<>(conditions, noneOptionCheckedHandler);
        HashMap stringHashMap = MapsKt.hashMapOf(pairs);
        conditionalMapper = new com.google.mlkit.vision.common.internal.ConditionalMapper(stringHashMap);
    }

    /**
     * Stops at the first checked option and returns true, and an empty list returns false.
     * Example: unchecked, checked, unchecked stops at the second option and gives true.
     */
    public final boolean hasCheckedOption() {
        Iterator iterator = options.iterator();
        Object object;
        do {
            if (!iterator.hasNext()) {
                object = null;
                break;
            }
            object = iterator.next();
        } while (!((MultipleOption.Option) object).isChecked());
        return object != null;
    }

    /**
     * Returns the bodies in option order, each holding the option id and its checked state written
     * as "true" or "false". Example: ids a (checked), NONE (checked) and b (unchecked) give two
     * bodies, a/true and b/false, because passing true as the third argument to StringsKt.equals
     * makes it ignore case.
     */
    public final List buildChallengeBodies() {
        List challengeBodyList = new ArrayList();
        ArrayList options = this.options;
        ArrayList filtered = new ArrayList();
        for (Object element : options) {
            // Options whose id matches "none" under StringsKt.equals are left out of the submitted bodies.
            if (!StringsKt.equals("none", ((MultipleOption.Option) element).getId(), true)) {
                filtered.add(element);
            }
        }
        for (MultipleOption.Option option : (ArrayList<MultipleOption.Option>) filtered) {
            challengeBodyList.add(new ChallengeBody(option.getId(), String.valueOf(option.isChecked()), ""));
        }
        return challengeBodyList;
    }
}
