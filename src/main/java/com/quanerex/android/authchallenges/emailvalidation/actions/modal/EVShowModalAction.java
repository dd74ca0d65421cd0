/*
 * Serves the page's show_modal action by reading five string arguments, checking them and showing
 * a modal built from them on the FragmentActivity given at construction. Values that are missing,
 * not strings or empty leave no EVChallengesModalEvent, and the page then gets the error "Invalid
 * args received". One AndesModalBuilder is kept for the action's lifetime, and every call assigns
 * its text, cancelable flag and three callbacks again before building. The page's callApi is
 * handed to the primary, secondary and dismiss callbacks.
 */
package com.quanerex.android.authchallenges.emailvalidation.actions.modal;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.authchallenges.components.andes.builder.AndesModalBuilder;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class EVShowModalAction implements PageNativeAction {
    public final String actionName;
    public final ActionFlags category;
    public final FragmentActivity context;
    public final AndesModalBuilder modalBuilder;

    public EVShowModalAction(FragmentActivity context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
        this.actionName = "show_modal";
        this.category = ActionFlags.FLAG_TWO;
        this.modalBuilder = new AndesModalBuilder();
    }

    @Override
    public ActionFlags getCategory() {
        return this.category;
    }

    @Override
    public String getAction() {
        return this.actionName;
    }

    @Override
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation<? super JsResult> continuation) {
        EVChallengesModalEvent eVChallengesModalEvent = null;
        JsResult result;
        ReadOnlyMap args = nativeActionRequest.args;
        // If the args are not a Map, no event is built and the call ends in the error below.
        if (args instanceof Map) {
            String[] values = new String[5];
            Object obj = args.get("title");
            // A value of any other type, such as a number, counts as missing, so a title of 5
            // fails validation just as an absent title does.
            values[0] = obj instanceof String ? (String) obj : null;
            Object obj2 = args.get("subtitle");
            values[1] = obj2 instanceof String ? (String) obj2 : null;
            Object obj3 = args.get("assetName");
            values[2] = obj3 instanceof String ? (String) obj3 : null;
            Object obj4 = args.get("primaryButtonText");
            values[3] = obj4 instanceof String ? (String) obj4 : null;
            Object obj5 = args.get("secondaryButtonText");
            values[4] = obj5 instanceof String ? (String) obj5 : null;
            List<String> validatingList = com.facebook.appevents.integrity.a.v(values);
            if (validatingList != null) {
                // Every argument must be present and non-empty
                boolean allPresent = true;
                // Example: a subtitle that is "" or absent stops the scan and leaves no event, so
                // the page receives the error result.
                for (String str : validatingList) {
                    if (str == null || str.length() == 0) {
                        allPresent = false;
                        break;
                    }
                }
                if (!allPresent) {
                    validatingList = null;
                }
                if (validatingList != null) {
                    // Every entry is non-null by now, so filtering drops nothing, and the values
                    // are read by index in the order the constructor takes them.
                    ArrayList fields = (ArrayList) CollectionsKt.filterNotNull(validatingList);
                    String title = (String) fields.get(0);
                    String str2 = (String) fields.get(1);
                    String str3 = (String) fields.get(2);
                    String str4 = (String) fields.get(3);
                    String str5 = (String) fields.get(4);
                    eVChallengesModalEvent = new EVChallengesModalEvent(title, str2, str3, str4, str5);
                }
            }
        }
        if (eVChallengesModalEvent != null) {
            // The cast assumes the page passes a PageNativeActionContext; its callApi is captured
            // by the three callbacks below.
            WebViewCallApi callApi = ((PageNativeActionContext) webViewApi).callApi;
            AndesModalBuilder modalBuilder = this.modalBuilder;
            String title2 = eVChallengesModalEvent.title;
            Objects.requireNonNull(modalBuilder);
            LandingUtils.checkParameterNotNull(title2, "title");
            modalBuilder.title = title2;
            String subtitle = eVChallengesModalEvent.subtitle;
            LandingUtils.checkParameterNotNull(subtitle, "subtitle");
            modalBuilder.description = subtitle;
            String assetName = eVChallengesModalEvent.assetName;
            LandingUtils.checkParameterNotNull(assetName, "assetName");
            // The asset name from the page is used as the modal's image URL.
            modalBuilder.imageUrl = assetName;
            String primaryButtonText = eVChallengesModalEvent.primaryButtonText;
            LandingUtils.checkParameterNotNull(primaryButtonText, "primaryButtonText");
            modalBuilder.primaryButtonText = primaryButtonText;
            String secondaryButtonText = eVChallengesModalEvent.secondaryButtonText;
            LandingUtils.checkParameterNotNull(secondaryButtonText, "secondaryButtonText");
            modalBuilder.secondaryButtonText = secondaryButtonText;
            modalBuilder.cancelable = true;
            modalBuilder.onPrimaryActionClick = new ShowModalPrimaryActionCallback(callApi);
            modalBuilder.onSecondaryActionClick = new ShowModalSecondaryActionCallback(callApi);
            modalBuilder.onDismiss = new ShowModalDismissActionCallback(callApi);
            // The same activity is used to build and to show the modal; success is returned as
            // soon as show is called, without waiting for any button.
            modalBuilder.buildWith(this.context).show(this.context);
            result = JsResult.Companion.success();
        } else {
            // Non-Map args, a non-String value, or a missing or empty field all end here.
            result = JsResult.Companion.error("Invalid args received");
        }
        return result;
    }
}
