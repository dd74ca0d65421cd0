/*
 * A dialog fragment that shows a title, a subtitle and two buttons from parcelled content data,
 * and reports its closing with an event carrying its key and fragment tag. The key comes from the
 * arguments, or from saved state after recreation. The secondary button always posts the close
 * event and dismisses. The primary button does the same unless the content holds an action: the
 * button is then wired to that action, and the dialog subscribes between onStart and onStop,
 * closing when an ACTION_COMPONENT event arrives. The title style and the primary button's top
 * margin depend on the subtitle and orientation.
 */
package com.tortadex.driver.modal;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.tortadex.driver.R;
import com.tortadex.driver.model.modal.ModalContentData;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.ViewUtils;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.ui.font.Font;
import com.quanerex.android.ui.widgets.DismissableDialog;

public class MeliDriverDialog extends DismissableDialog
    implements View.OnClickListener, Subscriber {

    /**
     * Bundle keys for the content data and for the dialog key, used by the arguments and by saved
     * state.
     */
    private static final String DIALOG_CONTENT_DATA = "DIALOG_CONTENT_DATA";
    private static final String DIALOG_KEY = "DIALOG_KEY";

    private TextView subtitleTextView;
    private Button primaryButton;

    public String dialogKey;

    public ModalContentData contentData;

    /**
     * The key may be null, in which case close events carry a null key.
     */
    public static MeliDriverDialog newInstance(@NonNull final ModalContentData data, @Nullable final String key) {

        MeliDriverDialog instance = new MeliDriverDialog();

        Bundle arguments = new Bundle();
        arguments.putParcelable(DIALOG_CONTENT_DATA, data);
        arguments.putString(DIALOG_KEY, key);
        instance.setArguments(arguments);

        return instance;
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    /**
     * Any ACTION_COMPONENT event closes the dialog, whatever its data. It unsubscribes first, then
     * posts the close event, then dismisses.
     */
    @Override
    public void onEvent(final Bundle bundle) {
        final String event = bundle.getString("EVENT");
        if ("ACTION_COMPONENT".equals(event)) {
            DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
            postCloseEvent();
            dismiss();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        contentData = bundle.getParcelable(DIALOG_CONTENT_DATA);
        // After recreation the saved key is used. The content data is always read from the
        // arguments.
        if (null == savedInstanceState) {
            dialogKey = bundle.getString(DIALOG_KEY);
        } else {
            dialogKey = savedInstanceState.getString(DIALOG_KEY);
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(DIALOG_KEY, dialogKey);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getContentView() {
        return R.layout.melidriver_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView titleTextView = view.findViewById(R.id.melidriver_dialog_title);
        // The style has to be applied after contentData is read, since getTitleStyle looks at the
        // subtitle.
        setTextAppearance(getContext(), titleTextView, getTitleStyle());
        ViewUtils.setText(titleTextView, contentData.getTitle());

        subtitleTextView = view.findViewById(R.id.melidriver_dialog_subtitle);
        final String subtitle = contentData.getSubtitle();
        ViewUtils.setText(subtitleTextView, subtitle);

        primaryButton = view.findViewById(R.id.melidriver_dialog_primary_button);
        primaryButton.setText(contentData.getPrimaryActionText());
        // Without an action, the primary button simply closes the dialog. With an action, the
        // dialog subscribes in onStart and closes when ACTION_COMPONENT arrives. The action's tracks are sent
        // when the view is created, not on click.
        if (contentData.getAction() == null) {
            primaryButton.setOnClickListener(v -> MeliDriverDialog.onPrimaryButtonClicked(this, v));
        } else {
            ClickableViewUtils.setUpClickableView(primaryButton, contentData.getAction());
            FlowTracker.getTrackerInstance().trackEvent(getContext(), contentData.getAction().getTracks());
        }

        final Button secondaryButton = view.findViewById(R.id.melidriver_dialog_secondary_button);
        final String secondaryText = contentData.getSecondaryActionText();
        // The secondary button always posts the close event and dismisses, whatever its text.
        secondaryButton.setOnClickListener(v -> MeliDriverDialog.onSecondaryButtonClicked(this, v));
        ViewUtils.setText(secondaryButton, secondaryText);


        // This runs after the subtitle text is set, because the spacing depends on the subtitle's
        // visibility.
        setUpButtonsSpace();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (contentData.getAction() != null) {
            // Only dialogs with an action listen. onStop removes the subscription, so events
            // arrive only while the dialog is started.
            DispatcherLegacyFlowHelper.INSTANCE.subscribe("LEGACY_FLOW_EVENTS", this);
        }
    }

    @Override
    public void onStop() {
        // Matches the subscription made in onStart, so a stopped dialog gets no events.
        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
        super.onStop();
    }

    /**
     * Applies the style resource to the title view, then calls titleFont.
     */
    private void setTextAppearance(Context context, TextView titleTextView, @StyleRes int textAppearanceRes) {
        titleTextView.setTextAppearance(textAppearanceRes);
        titleFont();
    }

    /**
     * If we don't have Subtitle then we change the spacing between the title and the primary button
     */
    private void setUpButtonsSpace() {
        // The top margin is xxl when the subtitle is hidden and xl otherwise. The bottom margin is
        // small, and the sides are zero.
        final LinearLayout.LayoutParams primaryParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        primaryParams.setMargins(
            0,
            (int) (subtitleTextView.getVisibility() == View.GONE
                ? getResources()
                .getDimension(R.dimen.melidriver_layout_margin_xxl)
                : getResources()
                    .getDimension(R.dimen.melidriver_layout_margin_xl)),
            0,
            (int) getResources().getDimension(R.dimen.melidriver_layout_margin_small));
        primaryButton.setLayoutParams(primaryParams);
    }

    public Font titleFont() {
        return Font.LIGHT;
    }

    @Override
    public View.OnClickListener getOnDismissListener() {
        return this;
    }

    @Override
    public void onClick(final View view) {
        //Invoked through the listener returned by getOnDismissListener()
        postCloseEvent();
    }

    /**
     * Send an event to notify that the dialog was closed
     */
    public void postCloseEvent() {
        // The event pairs the dialog key with the fragment tag. Either can be null, if no key was
        // given or the dialog was shown without a tag.
        DispatcherLegacyFlowHelper.INSTANCE.
            onDialogClosed(new OnDialogClosedEventImpl(getDialogKey(), getTag()));
    }

    /**
     * The primary and secondary paths do the same thing: post the close event, then dismiss.
     */
    private void closeFromPrimaryButton(View view) {
        postCloseEvent();
        dismiss();
    }

    private void closeFromSecondaryButton(View view) {
        postCloseEvent();
        dismiss();
    }

    /**
     * Key of this dialog, kept across instance state restoration
     */
    public String getDialogKey() {
        return dialogKey;
    }

    /**
     * Static entry points called by the button lambdas, which forward to the instance's close
     * methods.
     */
    public static void onPrimaryButtonClicked(MeliDriverDialog fragment, View view) {
        fragment.closeFromPrimaryButton(view);
    }

    public static void onSecondaryButtonClicked(MeliDriverDialog fragment, View view) {
        fragment.closeFromSecondaryButton(view);
    }



    @StyleRes
    public int getTitleStyle() {
        // Landscape gets the regular style whether or not there is a subtitle. Otherwise an empty
        // subtitle selects the no-subtitle title style and a non-empty one the bold style. Without
        // a context, the subtitle rule applies.
        int style;
        if (getContext() != null && getContext().getResources().getConfiguration().orientation ==
            Configuration.ORIENTATION_LANDSCAPE) {
            style = R.style.melidriver_text_Regular_XMedium_DarkGrey;
        } else {
            style = TextUtils.isEmpty(contentData.getSubtitle()) ?
                R.style.melidriver_dialog_no_subtitle_title_style : R.style.melidriver_text_Bold_Semi_XLarge;
        }
        return style;
    }

    /**
     * @see Object#toString()
     */
    @NonNull
    @Override
    public String toString() {
        // Lists the content data and the key, with the key in quotes.
        return 'M' + "eliDriverDialog{" +
            "contentData=" + contentData + ", " +
            "dialogKey='" + dialogKey + '\'' +
            '}';
    }


    /**
     * Event that represents that the dialog was closed
     */
    public interface OnDialogClosedEvent {
        /**
         * The dialog tag that was closed
         */
        String getDialogTag();

        /**
         * Associated key
         */
        String getMeliDialogKey();
    }

}
