/*
 * Binds a GroupItem into a RecyclerView row using one of two layouts, chosen by the viewType fixed
 * at construction. View type 0 uses the primary layout, and any other value uses the secondary
 * one. In the primary layout, an item with attached file URIs shows their names joined by commas
 * and offers its first two actions through bindAction. An item without files shows its description
 * and main action instead. Action clicks reach handleClick, which either clears the item's files
 * and updates the owning GroupListFragment's button state, or opens an UploadFileDialogFragment
 * with a personalized header.
 */
package com.quanerex.android.remedy.adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.fragments.GroupListFragment;
import com.quanerex.android.remedy.core.dialogs.UploadFileDialogFragment;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.ChallengeHeader;
import com.quanerex.android.remedy.dtos.Description;
import com.quanerex.android.remedy.dtos.GroupItem;
import com.quanerex.android.remedy.dtos.UploadFileModal;
import com.quanerex.android.remedy.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.CameraOptionsHelper;

public final class GroupItemViewHolder extends BaseViewHolder {
    /**
     * Matches the case 0 branch of bind, which renders the primary layout.
     */
    public static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * Owning adapter. Its auxiliary object is cast to ContentResolver for file names, and its
     * delegate is cast to GroupListFragment in handleClick, so either having another class throws
     * ClassCastException.
     */
    public final FilterScreenAdapter adapter;
    /**
     * Selects the bind branch: 0 renders the primary layout, and any other value renders the
     * secondary one.
     */
    public final int viewType;
    public GroupItemViewHolder(FilterScreenAdapter filterScreenAdapter,
            View view, int viewType) {
        super(view);
        this.viewType = viewType;
        // Both branches only null-check and store the adapter, so no viewType is rejected here.
        switch (viewType) {
            case 1:
                LandingUtils.checkParameterNotNull(filterScreenAdapter, "this$0");
                this.adapter = filterScreenAdapter;
                return;
            default:
                LandingUtils.checkParameterNotNull(filterScreenAdapter, "this$0");
                this.adapter = filterScreenAdapter;
                return;
        }
    }
    /**
     * Click handlers and bindAction receive the filterScreenAdapter parameter, while file-name
     * lookup goes through the stored this.adapter.
     */
    public final void bind(GroupItem groupItem, FilterScreenAdapter filterScreenAdapter) {
        switch (this.viewType) {
            case 0:
                LandingUtils.checkParameterNotNull(groupItem, "item");
                LandingUtils.checkParameterNotNull(filterScreenAdapter, "adapter");
                // Views are looked up on every bind, and each branch below resets visibility,
                // clickability and listeners, so no state carries over from an earlier item bound
                // to this row.
                TextView titleView = (TextView) this.itemView.findViewById(R.id.remedy_item_groupitem_primary_title);
                TextView descriptionView = (TextView) this.itemView.findViewById(R.id.remedy_item_groupitem_primary_description);
                TextView primaryActionView = (TextView) this.itemView.findViewById(R.id.remedy_item_groupitem_primary_action);
                TextView secondaryActionView = (TextView) this.itemView.findViewById(R.id.remedy_item_groupitem_secondary_action);
                TextView tertiaryActionView = (TextView) this.itemView.findViewById(R.id.remedy_item_groupitem_tertiary_action);
                ImageView iconView = (ImageView) this.itemView.findViewById(R.id.remedy_item_groupitem_primary_icon);
                titleView.setText(groupItem.getName());
                // The description starts hidden. It is shown again only when
                // files are listed or the description has non-empty text.
                descriptionView.setVisibility(View.GONE);
                // A non-empty URI list puts the row in files-attached mode. A null or empty list
                // falls to the description and main-action mode.
                Collection uriCollection = groupItem.getUris();
                if (uriCollection != null && !uriCollection.isEmpty()) {
                    LandingUtils.checkNotNullValue(primaryActionView, "primaryActionTextview");
                    LandingUtils.checkNotNullValue(secondaryActionView, "secondaryActionTextview");
                    LandingUtils.checkNotNullValue(tertiaryActionView, "tertiaryActionTextview");
                    LandingUtils.checkNotNullValue(iconView, "iconImageview");
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setSingleLine();
                    descriptionView.setEllipsize(TextUtils.TruncateAt.END);
                    List<Uri> uris = groupItem.getUris();
                    LandingUtils.checkNotNull(uris);
                    // Example: with URIs a, b and c, lastIndex is 2. The loop appends a, ", ", b,
                    // ", ", c and stops when next reaches 3, giving "a, b, c". A single URI gets
                    // no separator.
                    int lastIndex = uris.size() - 1;
                    // Comma-separated names of the selected files
                    String fileNames = "";
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            int next = index + 1;
                            fileNames = CameraOptionsHelper.concatStrings(fileNames, FileUtils.getFileName((ContentResolver) this.adapter.auxiliary, uris.get(index)));
                            if (next < uris.size()) {
                                fileNames = CameraOptionsHelper.concatStrings(fileNames, ", ");
                            }
                            if (next > lastIndex) {
                                break;
                            } else {
                                index = next;
                            }
                        }
                    }
                    descriptionView.setText(fileNames);
                    descriptionView.setTextColor(ContextCompat.getColor(descriptionView.getContext(), R.color.remedy_uploadfile_description));
                    // In this mode the main action, icon and row clickability are off, and both
                    // action slots are hidden before bindAction re-shows those that have a label
                    // and a type.
                    primaryActionView.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    this.itemView.setClickable(false);
                    secondaryActionView.setVisibility(View.GONE);
                    tertiaryActionView.setVisibility(View.GONE);
                    List<Action> actions = groupItem.getActions();
                    if (actions != null) {
                        // getOrNull yields null past the end of the list, so with one action only
                        // the secondary slot can appear. The first action fills the secondary view
                        // and the second fills the tertiary one.
                        Action action = (Action) CollectionsKt.getOrNull(actions, 0);
                        if (action != null) {
                            bindAction(action.getLabel(), action.getType(), secondaryActionView, groupItem, filterScreenAdapter);
                        }
                    }
                    List<Action> secondActions = groupItem.getActions();
                    if (secondActions != null) {
                        Action secondAction = (Action) CollectionsKt.getOrNull(secondActions, 1);
                        if (secondAction != null) {
                            bindAction(secondAction.getLabel(), secondAction.getType(), tertiaryActionView, groupItem, filterScreenAdapter);
                        }
                    }
                } else {
                    LandingUtils.checkNotNullValue(primaryActionView, "primaryActionTextview");
                    LandingUtils.checkNotNullValue(secondaryActionView, "secondaryActionTextview");
                    LandingUtils.checkNotNullValue(tertiaryActionView, "tertiaryActionTextview");
                    LandingUtils.checkNotNullValue(iconView, "iconImageview");
                    Description description = groupItem.getDescription();
                    if (description != null) {
                        FilterScreenAdapter groupAdapter = this.adapter;
                        // Empty text keeps the description hidden. primaryColor, when present, is
                        // treated as a color resource id, and a null one leaves the text color
                        // unchanged.
                        if (description.getText().length() > 0) {
                            descriptionView.setVisibility(View.VISIBLE);
                            descriptionView.setText(description.getText());
                            Context context = descriptionView.getContext();
                            LandingUtils.checkNotNullValue(context, "context");
                            Number primaryColor = description.getColor().primaryColor;
                            Objects.requireNonNull(groupAdapter);
                            if (primaryColor != null) {
                                descriptionView.setTextColor(ContextCompat.getColor(context, primaryColor.intValue()));
                            }
                        }
                    }
                    this.itemView.setClickable(true);
                    Action mainAction = groupItem.getMainAction();
                    if (mainAction != null) {
                        primaryActionView.setText(mainAction.getLabel());
                        primaryActionView.setVisibility(View.VISIBLE);
                        // The action label and the whole row both get an ActionClickListener for
                        // the main action, differing only in the final argument, 0 or 1.
                        primaryActionView.setOnClickListener(new ActionClickListener(this, mainAction, groupItem, filterScreenAdapter, 0));
                        this.itemView.setOnClickListener(new ActionClickListener(this, mainAction, groupItem, filterScreenAdapter, 1));
                        iconView.setVisibility(View.VISIBLE);
                        String icon = groupItem.getIcon();
                        Context context = this.itemView.getContext();
                        // The icon is resolved by name, so icon "camera" looks up the drawable
                        // remedy_ic_camera_dynamic.
                        imageResourceFor(iconView, context, icon);
                    } else {
                        // Without a main action the row has no button, no icon and no click
                        // listener, although it stays clickable.
                        primaryActionView.setVisibility(View.GONE);
                        iconView.setVisibility(View.GONE);
                        this.itemView.setOnClickListener(null);
                    }
                    // The secondary and tertiary slots are only used in files-attached mode.
                    secondaryActionView.setVisibility(View.GONE);
                    tertiaryActionView.setVisibility(View.GONE);
                }
                return;
            // Any viewType other than 0 renders the secondary layout with a title, an optional
            // description and an icon, and sets no click handling.
            default:
                LandingUtils.checkParameterNotNull(groupItem, "item");
                LandingUtils.checkParameterNotNull(filterScreenAdapter, "adapter");
                ((TextView) this.itemView.findViewById(R.id.remedy_item_groupitem_secondary_title)).setText(groupItem.getName());
                Description secondaryDescription = groupItem.getDescription();
                if (secondaryDescription != null) {
                    FilterScreenAdapter groupAdapter = this.adapter;
                    TextView secondaryDescriptionView = (TextView) this.itemView.findViewById(R.id.remedy_item_groupitem_secondary_description);
                    secondaryDescriptionView.setText(secondaryDescription.getText());
                    Context descriptionContext = secondaryDescriptionView.getContext();
                    LandingUtils.checkNotNullValue(descriptionContext, "context");
                    Number primaryColor = secondaryDescription.getColor().primaryColor;
                    Objects.requireNonNull(groupAdapter);
                    if (primaryColor != null) {
                        secondaryDescriptionView.setTextColor(ContextCompat.getColor(descriptionContext, primaryColor.intValue()));
                    }
                    // A null description leaves this view's visibility as the layout or an earlier
                    // bind left it.
                    secondaryDescriptionView.setVisibility(View.VISIBLE);
                }
                ImageView secondaryIconView = (ImageView) this.itemView.findViewById(R.id.remedy_item_groupitem_secondary_icon);
                String secondaryIcon = groupItem.getIcon();
                Context iconContext = this.itemView.getContext();
                secondaryIconView.setImageResource(iconContext.getResources().getIdentifier("remedy_ic_" + secondaryIcon + "_dynamic", "drawable", iconContext.getPackageName()));
                return;
        }
    }

    /**
     * Resolves a drawable named remedy_ic_<icon>_dynamic in the app's own package at runtime and
     * sets it on the view.
     */
    private static void imageResourceFor(ImageView iconView, Context context, String icon) {
        iconView.setImageResource(context.getResources().getIdentifier("remedy_ic_" + icon + "_dynamic", "drawable", context.getPackageName()));
    }

    /**
     * An action missing its label or its type leaves the view as bind set it, which is hidden. The
     * listener captures the type and item from this bind.
     */
    public final void bindAction(String label, String type, TextView textView, GroupItem groupItem, FilterScreenAdapter filterScreenAdapter) {
        if (label != null && type != null) {
            textView.setText(label);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(view -> handleClick(type, groupItem, filterScreenAdapter));
        }
    }

    /**
     * Only "remove-item" and "open-modal" act; any other type, including null, does nothing.
     */
    public final void handleClick(String actionType, GroupItem groupItem, FilterScreenAdapter filterScreenAdapter) {
        if (LandingUtils.equalsNullSafe(actionType, "remove-item")) {
            // Clears the item's URI list in place, so the next bind of this row falls back to the
            // description mode.
            List<Uri> uris = groupItem.getUris();
            if (uris != null) {
                uris.clear();
            }
            GroupListFragment groupListFragment = (GroupListFragment) ((OptionSelectionListener) this.adapter.delegate);
            Objects.requireNonNull(groupListFragment);
            // Drops this item from the fragment's selected URIs, keyed by item id.
            groupListFragment.selectedUris.remove(groupItem.getId());
            String target = groupItem.getTarget();
            // The button state starts from the target's current value. An item whose optional flag
            // is not TRUE, including null, replaces it with shouldEnableButton(target, false).
            boolean currentValue = groupListFragment.checkboxMap.getCurrentValue(target);
            if (!LandingUtils.equalsNullSafe(groupItem.getOptional(), Boolean.TRUE)) {
                currentValue = groupListFragment.checkboxMap.shouldEnableButton(target, false);
            }
            // For an item listed under an optional target: if the state is true and exactly one
            // selection remains, the state is replaced the same way, and then the item id is
            // removed from that target's selections.
            if (groupListFragment.optionalTargets.containsKey(target)) {
                List targetItems = (List) groupListFragment.optionalTargets.get(target);
                if (targetItems != null && targetItems.contains(groupItem.getId())) {
                    if (currentValue) {
                        List selections = (List) groupListFragment.optionalSelections.get(target);
                        if (selections != null && selections.size() == 1) {
                            currentValue = groupListFragment.checkboxMap.shouldEnableButton(target, false);
                        }
                    }
                    List remainingSelections = (List) groupListFragment.optionalSelections.get(target);
                    if (remainingSelections != null) {
                        remainingSelections.remove(groupItem.getId());
                    }
                }
            }
            // The resulting state goes to the fragment, and this row rebinds at its current
            // position so the removed files disappear.
            groupListFragment.setButtonEnabled(target, currentValue);
            this.adapter.notifyItemChanged(getAdapterPosition());
        } else if (LandingUtils.equalsNullSafe(actionType, "open-modal")) {
            OptionSelectionListener optionSelectionListener = (OptionSelectionListener) this.adapter.delegate;
            // Records on the fragment which row position and adapter opened the dialog. The
            // fragment is also set below as the dialog's listener.
            int adapterPosition = getAdapterPosition();
            GroupListFragment groupListFragment = (GroupListFragment) optionSelectionListener;
            Objects.requireNonNull(groupListFragment);
            groupListFragment.selectedIndex = adapterPosition;
            groupListFragment.selectedAdapter = filterScreenAdapter;
            Object authTracker = UploadFileDialogFragment.Companion;
            ChallengeHeader challengeHeader = null;
            UploadFileModal uploadFileModal = groupListFragment.getGroupList().getUploadFileModal();
            ChallengeHeader header = uploadFileModal == null ? null : uploadFileModal.getHeader();
            String replaceText = groupItem.getReplaceText();
            String replaceDescription = groupItem.getReplaceDescription();
            // If this check fails, challengeHeader stays null and is stored in the bundle as null.
            if (!(header == null || androidx.work.impl.model.f.D(replaceText))) {
                String title = header.getTitle();
                if (replaceText != null) {
                    title = header.getTitle();
                    if (title != null) {
                        // Example: title "Upload $replace_text" with replaceText "your ID" becomes
                        // "Upload your ID". The false argument makes matching case-sensitive.
                        title = StringsKt.replace(title, "$replace_text", replaceText, false);
                    }
                }
                String description = header.getDescription();
                // When replaceDescription is null, replaceText is substituted into the header's description.
                if (replaceDescription != null) {
                    description = header.getDescription();
                    if (description != null) {
                        // With a replaceDescription, only the $replace_text_description
                        // placeholder is substituted in the description.
                        description = StringsKt.replace(description, "$replace_text_description", replaceDescription, false);
                    }
                } else {
                    description = header.getDescription();
                    if (description != null) {
                        LandingUtils.checkNotNull(replaceText);
                        description = StringsKt.replace(description, "$replace_text", replaceText, false);
                    }
                }
                // The icon is carried over unchanged from the modal header.
                challengeHeader = new ChallengeHeader(title, description, header.getIcon());
            }
            List<Uri> selectedUris = groupItem.getUris();
            UploadFileDialogFragment dialogFragment = new UploadFileDialogFragment();
            dialogFragment.listener = groupListFragment;
            // Dialog arguments are the possibly null header, a modal flag set to true and, when a
            // list exists, the item's current URIs.
            Bundle bundle = new Bundle();
            bundle.putParcelable("challenge_header", challengeHeader);
            bundle.putBoolean("challenge_modal", true);
            if (selectedUris != null) {
                // The cast requires getUris to return an ArrayList; any other List implementation
                // throws ClassCastException.
                bundle.putParcelableArrayList("challenge_urilist", (ArrayList) selectedUris);
            }
            dialogFragment.setArguments(bundle);
            FragmentActivity activity = groupListFragment.getActivity();
            FragmentManager supportFragmentManager = activity == null ? null : activity.getSupportFragmentManager();
            // If the fragment has no activity, the dialog is built but never shown.
            if (supportFragmentManager != null) {
                dialogFragment.show(supportFragmentManager, "dialog_form");
            }
        }
    }
}
