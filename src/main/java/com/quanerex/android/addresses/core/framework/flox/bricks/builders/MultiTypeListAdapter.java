/*
 * Adapts one RecyclerView adapter to eleven kinds of list, with the kind fixed as adapterType by
 * each constructor. The kinds are Flox bricks, hub checkbox items, action-sheet rows, beneficiary
 * rows, bullet labels, footer checkboxes, action buttons, step actions, link rows, card checkbox
 * items and user-blocker links. The two untyped fields items and extra hold a different pair of
 * objects for each kind, so every method switches on adapterType and casts them to match. A
 * constructor that pairs them wrongly surfaces as a ClassCastException at the first count, create
 * or bind. RecyclerView asks getItemCount and getItemViewType, creates holders through
 * onCreateViewHolder and fills them per position in onBindViewHolder, while onCheckboxToggled
 * writes checkbox changes back into the model for the footer and card kinds.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.RemedyTextViews;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.carousel.utils.PositionClickListener;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.andesui.databinding.AndesModalScrollBinding;
import com.quanerex.android.andesui.databinding.LandingButtonsBinding;
import com.quanerex.android.andesui.datepicker2.adapter.AdapterItemListener;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.hub.ui.activity.landing.CheckboxItemViewHolder;
import com.quanerex.android.hub.ui.activity.landing.model.CheckboxItem;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.adapters.BlankViewHolder;
import com.quanerex.android.remedy.adapters.CheckboxListener;
import com.quanerex.android.remedy.adapters.LinkTextViewHolder;
import com.quanerex.android.remedy.adapters.MultiTypeAdapter;
import com.quanerex.android.remedy.adapters.PlaceholderViewHolder;
import com.quanerex.android.remedy.adapters.PlainItemViewHolder;
import com.quanerex.android.remedy.adapters.AdapterMarker;
import com.quanerex.android.remedy.challenges.card_list.ActionViewHolder;
import com.quanerex.android.remedy.challenges.card_list.CardListViewModel;
import com.quanerex.android.remedy.challenges.fragments.ActionClickListener2;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.CardItem;
import com.quanerex.android.remedy.dtos.Checkbox;
import com.quanerex.android.remedy.dtos.FilteredItemRow;
import com.quanerex.android.remedy.dtos.FilteredRowText;
import com.quanerex.android.remedy.dtos.StepAction;
import com.quanerex.android.remedy.dtos.TextArrayAlign;
import com.quanerex.android.remedy.dtos.types.AlignType;
import com.quanerex.android.remedy.holders.ActionHolder;
import com.quanerex.android.remedy.holders.ActionListener;
import com.quanerex.android.remedy.holders.BeneficiaryItemHolder;
import com.quanerex.android.remedy.holders.StepActionHolder;
import com.quanerex.android.remedy.interfaces.ActionCallback;
import com.quanerex.android.remedy.listeners.StepActionListener;
import com.quanerex.android.remedy.widgets.BeneficiaryActionListener;
import com.quanerex.android.remedy.widgets.BeneficiaryItemView;
import com.quanerex.android.remedy.widgets.ItemRowClickListener;
import com.quanerex.android.remedy.widgets.LinkableLabel;
import com.quanerex.android.user_blocker.adapters.UserBlockerLinkListener;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Roles of items and extra by kind: 0 bricks and Flox; 1 a MutableLiveData and the CheckboxItem
 * list; 2 Action list and ActionListener; 3 a listener and the FilteredItemRow list; 4 string list
 * and a symbol string; 5 Checkbox list and CheckboxListener; 6 Action list and AdapterMarker; 7
 * StepAction list and StepActionListener; 8 Action list and ActionCallback; 9 CardListViewModel
 * and the CardItem list; any other value a user-blocker Action list and UserBlockerLinkListener.
 */
public final class MultiTypeListAdapter extends RecyclerView.Adapter {
    // Selects which kind of list this adapter instance serves; fixed per constructor.
    public final int adapterType;
    /**
     * Secondary slot whose type depends on the kind; for kinds 1, 3 and 9 it is the row list
     * itself, so getItemCount and binding read it instead of items.
     */
    public Object extra;
    /**
     * Primary slot, usually the row list, but for kinds 3 and 9 it holds a listener or a view
     * model, and kind 1 stores an empty MutableLiveData here.
     */
    public Object items;

    /**
     * Kind 0: Flox is checked non-null at once because it both builds and rebinds every brick
     * view; the brick list is stored as given.
     */
    public MultiTypeListAdapter(Flox flox, List<FloxBrick> list) {
        this.adapterType = 0;
        LandingUtils.checkParameterNotNull(flox, "flox");
        this.extra = flox;
        this.items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        Integer num;
        switch (this.adapterType) {
            case 0:
                return ((List) this.items).size();
            case 1:
                return ((ArrayList) this.extra).size();
            case 2:
                return ((List) this.items).size();
            case 3:
                return ((ArrayList) this.extra).size();
            case 4:
                // A null bullet list becomes a null count, which falls back to the empty list's
                // size of 0.
                List list2 = (List) this.items;
                if (list2 == null) {
                    num = null;
                } else {
                    num = Integer.valueOf(list2.size());
                }
                if (num == null) {
                    return EmptyList.INSTANCE.size();
                } else {
                    return num.intValue();
                }
            case 5:
                return ((List) this.items).size();
            case 6:
                return ((List) this.items).size();
            case 7:
                return ((List) this.items).size();
            case 8:
                return ((List) this.items).size();
            case 9:
                // A null card list means zero rows, so binding is never reached for it.
                ArrayList arrayList = (ArrayList) this.extra;
                if (arrayList == null) {
                    return 0;
                }
                return arrayList.size();
            default:
                return ((List) this.items).size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        int type = this.adapterType;
        return type != 2 ? type != 7 ? super.getItemViewType(position) : R.layout.remedy_item_option : R.layout.remedy_actions_bottom_sheet_item;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.adapterType) {
            case 0:
                BrickViewHolder brickViewHolder = (BrickViewHolder) viewHolder;
                LandingUtils.checkParameterNotNull(brickViewHolder, "holder");
                Flox flox = (Flox) this.extra;
                // The holder may have been built from the list's first brick; rebind applies the
                // brick for this position to the existing itemView.
                FloxBrick floxBrick = (FloxBrick) ((List) this.items).get(position);
                Object tagKey = BrickViewHolder.tagKey;
                brickViewHolder.rebind(flox, floxBrick, brickViewHolder.itemView);
                return;
            case 1:
                CheckboxItemViewHolder checkboxItemViewHolder = (CheckboxItemViewHolder) viewHolder;
                // Checks the holder, then sets the item text with LinkMovementMethod so link spans
                // in it respond to taps, and wires the checkbox callback with this adapter, the
                // position, the holder and code 2.
                LandingUtils.checkParameterNotNull(checkboxItemViewHolder, "holder");
                ((AppCompatTextView) checkboxItemViewHolder.binding.textView).setText(((CheckboxItem) ((ArrayList) this.extra).get(position)).text);
                ((AppCompatTextView) checkboxItemViewHolder.binding.textView).setMovementMethod(LinkMovementMethod.getInstance());
                ((AndesCheckbox) checkboxItemViewHolder.binding.buttonGroup).setupCallback(new AdapterItemListener(this, position, checkboxItemViewHolder, 2));
                String buttonText = ((CheckboxItem) ((ArrayList) this.extra).get(position)).buttonText;
                Function0 buttonCallback = ((CheckboxItem) ((ArrayList) this.extra).get(position)).buttonCallback;
                // The button is made visible only when the item has both a text and a callback.
                // Otherwise it is hidden.
                if (buttonText != null && buttonCallback != null) {
                    // As the casts show, the button sits in the binding's imageView slot and the
                    // checkbox in buttonGroup. Visibility is set in both branches because a reused
                    // holder may still be showing an earlier item's button.
                    AndesButton andesButton = (AndesButton) checkboxItemViewHolder.binding.imageView;
                    LandingUtils.checkNotNullValue(andesButton, "binding.button");
                    andesButton.setVisibility(View.VISIBLE);
                    ((AndesButton) checkboxItemViewHolder.binding.imageView).setText(buttonText);
                    ((AndesButton) checkboxItemViewHolder.binding.imageView).setOnClickListener(view -> buttonCallback.invoke());
                    return;
                }
                ((AndesButton) checkboxItemViewHolder.binding.imageView).setVisibility(View.GONE);
                return;
            case 2:
                ActionHolder actionHolder = (ActionHolder) viewHolder;
                Action action = (Action) ((List) this.items).get(position);
                actionHolder.label.setText(action.getLabel());
                // Without an icon the row uses the default action-sheet drawable; otherwise the
                // context, the icon value and the ImageView are handed to a helper.
                if (action.getIcon() == null) {
                    actionHolder.icon.setImageResource(R.drawable.remedy_ic_action_sheet_icon);
                } else {
                    androidx.camera.core.d.N(actionHolder.itemView.getContext(), action.getIcon(), actionHolder.icon);
                }
                // Storing the action on the holder replaces the one from any earlier row, so the
                // holder refers to the current row's action.
                actionHolder.action = action;
                return;
            case 3:
                BeneficiaryItemHolder beneficiaryItemHolder = (BeneficiaryItemHolder) viewHolder;
                LandingUtils.checkParameterNotNull(beneficiaryItemHolder, "holder");
                Object item = ((ArrayList) this.extra).get(position);
                LandingUtils.checkNotNullValue(item, "items[position]");
                FilteredItemRow filteredItemRow = (FilteredItemRow) item;
                BeneficiaryItemView beneficiaryItemView = (BeneficiaryItemView) beneficiaryItemHolder.itemView;
                BeneficiaryActionListener beneficiaryActionListener = beneficiaryItemHolder.listener;
                Objects.requireNonNull(beneficiaryItemView);
                LandingUtils.checkParameterNotNull(beneficiaryActionListener, "listener");
                // Each bind creates a fresh nested adapter (MultiTypeAdapter kind 1) over the
                // row's text entries, plus a new LinearLayoutManager, which is vertical by
                // default.
                List<FilteredRowText> filteredTextLists = filteredItemRow.getFilteredTextLists();
                RecyclerView recyclerView = (RecyclerView) beneficiaryItemView.findViewById(R.id.text_row_recycler);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new MultiTypeAdapter(filteredTextLists, 1));
                Context context = recyclerView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // At most two input actions are shown. getOrNull returns null for a missing index,
                // so a row with one action sets only the first view, and a row with no actions or
                // a null list leaves both action views as they were. Example: two actions give the
                // first view a listener with index 0 and the second a listener with index 1.
                if (filteredItemRow.getInputAction() != null) {
                    if (CollectionsKt.getOrNull(filteredItemRow.getInputAction(), 0) != null) {
                        ((TextView) beneficiaryItemView.findViewById(R.id.item_first_action)).setText(((Action) filteredItemRow.getInputAction().get(0)).getLabel());
                        ((TextView) beneficiaryItemView.findViewById(R.id.item_first_action)).setOnClickListener(new ItemRowClickListener(beneficiaryActionListener, position, filteredItemRow, 0));
                    }
                    if (CollectionsKt.getOrNull(filteredItemRow.getInputAction(), 1) != null) {
                        ((TextView) beneficiaryItemView.findViewById(R.id.item_second_action)).setText(((Action) filteredItemRow.getInputAction().get(1)).getLabel());
                        ((TextView) beneficiaryItemView.findViewById(R.id.item_second_action)).setOnClickListener(new ItemRowClickListener(beneficiaryActionListener, position, filteredItemRow, 1));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) viewHolder;
                LandingUtils.checkParameterNotNull(placeholderViewHolder, "holder");
                View labelView = placeholderViewHolder.itemView.findViewById(R.id.remedy_bullet_item_label);
                LandingUtils.checkNotNullValue(labelView, "holder.itemView.findView…remedy_bullet_item_label)");
                TextView textView2 = (TextView) labelView;
                View symbolView = placeholderViewHolder.itemView.findViewById(R.id.remedy_bullet_item_symbol);
                LandingUtils.checkNotNullValue(symbolView, "holder.itemView.findView…emedy_bullet_item_symbol)");
                TextView textView3 = (TextView) symbolView;
                // Each row gets its own label, but the symbol is the same extra string for every
                // row, applied as HTML. A null list gives a null label, and a null symbol leaves
                // the symbol view as inflated.
                List<String> list2 = (List) this.items;
                textView2.setText(list2 == null ? null : list2.get(position));
                String str2 = (String) this.extra;
                if (str2 != null) {
                    RemedyTextViews.setHtmlText(textView3, str2);
                    return;
                }
                return;
            case 5:
                BlankViewHolder blankViewHolder = (BlankViewHolder) viewHolder;
                LandingUtils.checkParameterNotNull(blankViewHolder, "holder");
                View itemView = blankViewHolder.itemView;
                View footerContainer = itemView.findViewById(R.id.remedy_item_footer_checkbox_container);
                // Tapping the whole container and toggling the checkbox are wired separately, with
                // the distinct codes 3 and 4.
                footerContainer.setOnClickListener(new AdapterItemListener(footerContainer, this, position, 3));
                LinkableLabel linkableLabel = (LinkableLabel) itemView.findViewById(R.id.remedy_item_footer_checkbox_text);
                linkableLabel.setText(((Checkbox) ((List) this.items).get(position)).getText());
                linkableLabel.setTextColor(ContextCompat.getColor(linkableLabel.getContext(), R.color.remedy_gray_text));
                AndesCheckbox andesCheckbox = (AndesCheckbox) itemView.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                // The checkbox state is read from the model on every bind, so a reused row shows
                // this position's value rather than the previous one.
                andesCheckbox.setStatus(((Checkbox) ((List) this.items).get(position)).isChecked() ? AndesCheckboxStatus.SELECTED : AndesCheckboxStatus.UNSELECTED);
                andesCheckbox.setupCallback(new AdapterItemListener(this, position, andesCheckbox, 4));
                return;
            case 6:
                PlainItemViewHolder plainItemViewHolder = (PlainItemViewHolder) viewHolder;
                LandingUtils.checkParameterNotNull(plainItemViewHolder, "holder");
                AndesButton andesButton2 = (AndesButton) plainItemViewHolder.itemView.findViewById(R.id.action_item_list);
                andesButton2.setVisibility(View.VISIBLE);
                andesButton2.setText(((Action) ((List) this.items).get(position)).getLabel());
                // The button hierarchy comes from the action's viewType via a helper; the click
                // listener carries this adapter, the position and code 5.
                andesButton2.setHierarchy(com.facebook.soloader.nativeloader.a.q(((Action) ((List) this.items).get(position)).getViewType()));
                andesButton2.setOnClickListener(new PositionClickListener(this, position, 5));
                return;
            case 7:
                StepActionHolder stepActionHolder = (StepActionHolder) viewHolder;
                StepAction stepAction = (StepAction) ((List) this.items).get(position);
                stepActionHolder.label.setText(stepAction.getLabel());
                // The holder keeps the bound StepAction, replacing any from a previous position.
                stepActionHolder.stepAction = stepAction;
                return;
            case 8:
                LinkTextViewHolder linkTextViewHolder = (LinkTextViewHolder) viewHolder;
                LandingUtils.checkParameterNotNull(linkTextViewHolder, "holder");
                Action action2 = (Action) ((List) this.items).get(position);
                // The callback is captured at bind time; clicks do nothing when it is null.
                ActionCallback actionCallback = (ActionCallback) this.extra;
                LandingUtils.checkParameterNotNull(action2, "link");
                linkTextViewHolder.nameView.setText(action2.getLabel());
                linkTextViewHolder.itemView.setOnClickListener(view -> {
                    if (actionCallback != null) {
                        // A missing action type defaults to "url". Example: type null and link L
                        // produce DeeplinkData("url", L), wrapped in a Linkable and handed to
                        // onActionSelected.
                        actionCallback.onActionSelected(new Linkable(new DeeplinkData(action2.getType() != null ? action2.getType() : "url", action2.getLink())));
                    }
                });
                return;
            case 9:
                ActionViewHolder actionViewHolder2 = (ActionViewHolder) viewHolder;
                LandingUtils.checkParameterNotNull(actionViewHolder2, "holder");
                View itemView2 = actionViewHolder2.itemView;
                View checkboxContainer = itemView2.findViewById(R.id.remedy_item_footer_checkbox_container);
                // Card rows use code 5 for the container, code 6 for the checkbox callback and
                // code 7 for the button click, separate from the kind 5 codes.
                checkboxContainer.setOnClickListener(new AdapterItemListener(checkboxContainer, this, position, 5));
                View checkboxTextView = actionViewHolder2.itemView.findViewById(R.id.remedy_item_footer_checkbox_text);
                LandingUtils.checkNotNullValue(checkboxTextView, "holder.itemView.findView…tem_footer_checkbox_text)");
                TextView textView4 = (TextView) checkboxTextView;
                AlignType alignType = AlignType.START;
                // Each lookup below re-reads the card list and stops at the first null among list,
                // card and checkbox or action. A card without a checkbox therefore gets null
                // labels and an unselected box, and a card without an action gets a null button
                // label and the hierarchy for a null viewType.
                ArrayList cardItems = (ArrayList) this.extra;
                List<String> labelsList;
                CardItem cardItem;
                Checkbox checkbox;
                if (cardItems != null && (cardItem = (CardItem) cardItems.get(position)) != null
                        && (checkbox = cardItem.getCheckbox()) != null) {
                    labelsList = checkbox.getLabelsList();
                } else {
                    labelsList = null;
                }
                RemedyTextViews.setAlignedText(textView4, new TextArrayAlign(alignType, labelsList));
                AndesCheckbox andesCheckbox2 = (AndesCheckbox) itemView2.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                ArrayList cardItems2 = (ArrayList) this.extra;
                CardItem cardItem2;
                Checkbox checkbox2;
                boolean isChecked = false;
                if (cardItems2 != null && (cardItem2 = (CardItem) cardItems2.get(position)) != null
                        && (checkbox2 = cardItem2.getCheckbox()) != null && checkbox2.isChecked()) {
                    isChecked = true;
                }
                andesCheckbox2.setStatus(isChecked ? AndesCheckboxStatus.SELECTED : AndesCheckboxStatus.UNSELECTED);
                andesCheckbox2.setupCallback(new AdapterItemListener(this, position, andesCheckbox2, 6));
                AndesButton andesButton3 = (AndesButton) actionViewHolder2.itemView.findViewById(R.id.item_button);
                ArrayList cardItems3 = (ArrayList) this.extra;
                CardItem cardItem3;
                Action cardAction;
                if (cardItems3 == null || (cardItem3 = (CardItem) cardItems3.get(position)) == null) {
                    cardAction = null;
                } else {
                    cardAction = cardItem3.getAction();
                }
                andesButton3.setText(cardAction == null ? null : cardAction.getLabel());
                AndesButton andesButton4 = (AndesButton) actionViewHolder2.itemView.findViewById(R.id.item_button);
                ArrayList cardItems4 = (ArrayList) this.extra;
                CardItem cardItem4;
                Action cardAction2;
                if (cardItems4 == null || (cardItem4 = (CardItem) cardItems4.get(position)) == null) {
                    cardAction2 = null;
                } else {
                    cardAction2 = cardItem4.getAction();
                }
                andesButton4.setHierarchy(com.facebook.soloader.nativeloader.a.q(cardAction2 == null ? null : cardAction2.getViewType()));
                ((AndesButton) actionViewHolder2.itemView.findViewById(R.id.item_button)).setOnClickListener(new PositionClickListener(this, position, 7));
                return;
            default:
                com.quanerex.android.user_blocker.holders.ActionViewHolder actionViewHolder3 = (com.quanerex.android.user_blocker.holders.ActionViewHolder) viewHolder;
                LandingUtils.checkParameterNotNull(actionViewHolder3, "viewHolder");
                com.quanerex.android.user_blocker.dtos.Action action3 = (com.quanerex.android.user_blocker.dtos.Action) ((List) this.items).get(position);
                // Only the body group reacts to taps; its listener gets the holder, the action and
                // code 17, and the label is written to the binding's footerView slot.
                LandingUtils.checkParameterNotNull(action3, "action");
                ((TextView) actionViewHolder3.binding.footerView).setText(action3.getLabel());
                ((ConstraintLayout) actionViewHolder3.binding.bodyGroup).setOnClickListener(new ActionClickListener2(actionViewHolder3, action3, 17));
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (this.adapterType) {
            case 0:
                LandingUtils.checkParameterNotNull(parent, "parent");
                // Builds the view from the first brick only, because this kind has a single view
                // type; onBindViewHolder then rebinds it to the brick at each position. An empty
                // list or a null build result falls back to a bare View in Flox's current context,
                // so a holder can still be made. Example: three bricks give three holders, each
                // first built from brick 0, then rebound to bricks 0, 1 and 2.
                FloxBrick floxBrick = (FloxBrick) CollectionsKt.firstOrNull((List) this.items);
                if (floxBrick == null) {
                    view = null;
                } else {
                    view = ((Flox) this.extra).buildBrick(floxBrick);
                }
                Object tagKey = BrickViewHolder.tagKey;
                Flox flox = (Flox) this.extra;
                if (view == null) {
                    Context currentContext = ((Flox) this.extra).getCurrentContext();
                    view = new View(currentContext);
                }
                return new BrickViewHolder(flox, floxBrick, view);
            case 1:
                LandingUtils.checkParameterNotNull(parent, "parent");
                View checkboxView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hub_checkbox, parent, false);
                // missingId always names the child currently being looked up, so when a lookup
                // returns null the exception reports the first absent id; all three views must
                // exist in hub_checkbox.
                int missingId = R.id.button;
                AndesButton andesButton = (AndesButton) com.facebook.imagepipeline.nativecode.b.p(checkboxView, R.id.button);
                if (andesButton != null) {
                    missingId = com.facetec.sdk.R.id.checkbox;
                    AndesCheckbox andesCheckbox = (AndesCheckbox) com.facebook.imagepipeline.nativecode.b.p(checkboxView, com.facetec.sdk.R.id.checkbox);
                    if (andesCheckbox != null) {
                        missingId = R.id.checkboxTv;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) com.facebook.imagepipeline.nativecode.b.p(checkboxView, R.id.checkboxTv);
                        if (appCompatTextView != null) {
                            LandingButtonsBinding landingButtonsBinding = new LandingButtonsBinding((ConstraintLayout) checkboxView, andesButton, andesCheckbox, appCompatTextView, 2);
                            return new CheckboxItemViewHolder(landingButtonsBinding);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(checkboxView.getResources().getResourceName(missingId)));
            case 2:
                // viewType here is the layout id returned by getItemViewType; the ActionListener
                // in extra goes to every holder.
                View itemView = com.bugsnag.android.d.d(parent, viewType, parent, false);
                ActionListener actionListener = (ActionListener) this.extra;
                return new ActionHolder(itemView, actionListener);
            case 3:
                LandingUtils.checkParameterNotNull(parent, "parent");
                Context context = parent.getContext();
                LandingUtils.checkNotNullValue(context, "parent.context");
                // Builds BeneficiaryItemView in code instead of inflating it, and gives each
                // holder the listener stored in items.
                return new BeneficiaryItemHolder(new BeneficiaryItemView(context, null, 0), (BeneficiaryActionListener) this.items);
            case 4:
                LandingUtils.checkParameterNotNull(parent, "parent");
                View bulletView = LayoutInflater.from(parent.getContext()).inflate(R.layout.remedy_bullet_item, parent, false);
                LandingUtils.checkNotNullValue(bulletView, "view");
                return new PlaceholderViewHolder(bulletView);
            case 5:
                LandingUtils.checkParameterNotNull(parent, "parent");
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.remedy_item_footer_checkbox, parent, false);
                LandingUtils.checkNotNullValue(footerView, "view");
                // The footer holder receives this adapter together with the inflated view.
                return new BlankViewHolder(this, footerView);
            case 6:
                LandingUtils.checkParameterNotNull(parent, "parent");
                View actionItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.remedy_action_list_item, parent, false);
                LandingUtils.checkNotNullValue(actionItemView, "view");
                return new PlainItemViewHolder(actionItemView);
            case 7:
                View itemView2 = com.bugsnag.android.d.d(parent, viewType, parent, false);
                // The no-argument constructor leaves extra null, so holders made through it get a
                // null StepActionListener; a listener is present only when kind 7 is created
                // through the three-argument constructor.
                StepActionListener stepActionListener = (StepActionListener) this.extra;
                return new StepActionHolder(itemView2, stepActionListener);
            case 8:
                LandingUtils.checkParameterNotNull(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                LandingUtils.checkNotNullValue(inflater, "from(parent.context)");
                return new LinkTextViewHolder(inflater, parent);
            case 9:
                LandingUtils.checkParameterNotNull(parent, "parent");
                View checkboxActionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.remedy_item_checkbox_action, parent, false);
                LandingUtils.checkNotNullValue(checkboxActionView, "view");
                // This holder gets no listener; its clicks go through the listeners created in
                // onBindViewHolder.
                return new ActionViewHolder(checkboxActionView);
            default:
                LandingUtils.checkParameterNotNull(parent, "parent");
                View linkView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_blocker_item_link, parent, false);
                // Same missing-id pattern as kind 1: arrow, title and separator must all exist,
                // and the root ConstraintLayout fills two binding slots.
                int missingLinkId = R.id.shieldLinkArrow;
                ImageView imageView = (ImageView) com.facebook.imagepipeline.nativecode.b.p(linkView, R.id.shieldLinkArrow);
                if (imageView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) linkView;
                    missingLinkId = R.id.shieldLinkTitle;
                    TextView textView = (TextView) com.facebook.imagepipeline.nativecode.b.p(linkView, R.id.shieldLinkTitle);
                    if (textView != null) {
                        missingLinkId = R.id.shieldSeparator;
                        View separator = com.facebook.imagepipeline.nativecode.b.p(linkView, R.id.shieldSeparator);
                        if (separator != null) {
                            AndesModalScrollBinding andesModalScrollBinding = new AndesModalScrollBinding(constraintLayout, imageView, constraintLayout, textView, separator, 6);
                            return new com.quanerex.android.user_blocker.holders.ActionViewHolder(andesModalScrollBinding, (UserBlockerLinkListener) this.extra);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(linkView.getResources().getResourceName(missingLinkId)));
        }
    }

    /**
     * Writes a checkbox's new state into the model, mapping SELECTED to checked and any other
     * status to unchecked. Kind 5 updates the Checkbox at position and passes it to the
     * CheckboxListener. Every other kind is handled as kind 9, with extra read as the card list
     * and items as a CardListViewModel, so the casts fail for kinds whose fields hold something
     * else.
     */
    public final void onCheckboxToggled(int position, AndesCheckbox andesCheckbox) {
        int type = this.adapterType;
        boolean checked = true;
        int index = 0;
        if (type == 5) {
            List<Checkbox> list3 = (List) this.items;
            if (andesCheckbox.getStatus() != AndesCheckboxStatus.SELECTED) {
                checked = false;
            }
            list3.get(position).setChecked(checked);
            ((CheckboxListener) this.extra).onCheckboxChanged((Checkbox) ((List) this.items).get(position));
            return;
        }
        // On the card path the card's checkbox is updated only when the list, the card and its
        // checkbox all exist, but the option recount below runs either way.
        ArrayList cardItems = (ArrayList) this.extra;
        Checkbox checkbox;
        CardItem cardItem;
        if (cardItems != null && (cardItem = (CardItem) cardItems.get(position)) != null) {
            checkbox = cardItem.getCheckbox();
        } else {
            checkbox = null;
        }
        if (checkbox != null) {
            checkbox.setChecked(andesCheckbox.getStatus() != AndesCheckboxStatus.SELECTED ? false : checked);
        }
        // For each challenge action, in iteration order, posts a value built from the pair (index,
        // isAllChecked of that action's id) to mutableOptions. postValue may be called from any
        // thread. Example: three actions post with indexes 0, 1 and 2; a null action collection
        // posts nothing.
        CardListViewModel cardListViewModel = (CardListViewModel) this.items;
        Iterable actions = cardListViewModel.challenge.getActions();
        if (actions != null) {
            for (Object actionItem : actions) {
                int nextIndex = index + 1;
                // The counter can only be negative after overflowing Integer.MAX_VALUE; that case
                // ends in a throw instead of posting a negative index.
                if (index < 0) {
                    com.facebook.appevents.integrity.a.U();
                    throw null;
                }
                Action action = (Action) actionItem;
                cardListViewModel.mutableOptions.postValue(com.facebook.appevents.integrity.a.z(new Pair<>(index, cardListViewModel.isAllChecked(action.getId()))));
                index = nextIndex;
            }
        }
    }

    /**
     * Kind 5: both arguments are checked non-null at once; the list is kept as given, so toggles
     * change the caller's Checkbox objects.
     */
    public MultiTypeListAdapter(List<Checkbox> list, CheckboxListener checkboxListener) {
        this.adapterType = 5;
        LandingUtils.checkParameterNotNull(list, "checkboxList");
        LandingUtils.checkParameterNotNull(checkboxListener, "listener");
        this.items = list;
        this.extra = checkboxListener;
    }

    /**
     * Kind 9: neither argument is checked; a null card list yields zero rows.
     */
    public MultiTypeListAdapter(ArrayList<CardItem> arrayList, CardListViewModel cardListViewModel) {
        this.adapterType = 9;
        this.extra = arrayList;
        this.items = cardListViewModel;
    }

    /**
     * Kind 1: the CheckboxItem list is kept in extra, the slot that count and bind read.
     */
    public MultiTypeListAdapter(ArrayList<CheckboxItem> arrayList) {
        this.adapterType = 1;
        this.extra = arrayList;
        this.items = new MutableLiveData();
    }

    /**
     * Kind 3: the list goes in extra and the listener in items, and both are required.
     */
    public MultiTypeListAdapter(ArrayList<FilteredItemRow> arrayList, BeneficiaryActionListener beneficiaryActionListener) {
        this.adapterType = 3;
        LandingUtils.checkParameterNotNull(arrayList, "items");
        LandingUtils.checkParameterNotNull(beneficiaryActionListener, "listener");
        this.extra = arrayList;
        this.items = beneficiaryActionListener;
    }

    /**
     * Untyped constructor and the only one here that creates kinds 2 and 4; it accepts any type
     * value. The list and object must match the casts for that kind, and any value outside 0 to 9
     * behaves as the user-blocker kind.
     */
    public MultiTypeListAdapter(List list, Object obj, int type) {
        this.adapterType = type;
        this.items = list;
        this.extra = obj;
    }

    /**
     * Kind 6: both the action list and the AdapterMarker are checked non-null.
     */
    public MultiTypeListAdapter(List<Action> list, AdapterMarker adapterMarker) {
        this.adapterType = 6;
        LandingUtils.checkParameterNotNull(list, "actionList");
        LandingUtils.checkParameterNotNull(adapterMarker, "listener");
        this.items = list;
        this.extra = adapterMarker;
    }

    public MultiTypeListAdapter(List<com.quanerex.android.user_blocker.dtos.Action> list, UserBlockerLinkListener userBlockerLinkListener) {
        // Kind 10, which falls to the default branch of every switch.
        this.adapterType = 10;
        this.items = list;
        this.extra = userBlockerLinkListener;
    }

    public MultiTypeListAdapter(List<Action> list, ActionCallback actionCallback) {
        // Kind 8: a null callback is allowed and makes row clicks do nothing.
        this.adapterType = 8;
        this.items = list;
        this.extra = actionCallback;
    }

    public MultiTypeListAdapter() {
        // Kind 7 starts with an empty list and leaves extra null.
        this.adapterType = 7;
        this.items = new ArrayList();
    }
}
