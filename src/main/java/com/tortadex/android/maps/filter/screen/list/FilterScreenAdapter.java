/*
 * Backs several unrelated RecyclerView lists with one adapter class, chosen by the int mode each
 * constructor sets. Each override switches on mode and casts the three untyped fields data,
 * delegate and auxiliary to what that mode's constructor stored, so a field's type depends on
 * which constructor built the instance. Modes 0 and 2 show a filter screen from a Pair of a title
 * and a list, 1 shows carousel pages of a BlankModalFragment, 3 footer items, 4 group items, 5
 * card actions, and the default branches handle mode 6 option actions. RecyclerView calls
 * getItemCount and getItemViewType, then onCreateViewHolder with that type, then onBindViewHolder,
 * so each mode's view types must match what its create branch accepts. Carousel binding builds
 * nested lists, one of them a mode-3 instance of this same class for the page footer.
 */
package com.tortadex.android.maps.filter.screen.list;

import android.content.ContentResolver;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.RemedyTextViews;
import androidx.core.graphics.DefaultCarouselViewTypeDelegate;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import androidx.recyclerview.widget.DividerItemDecoration;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.carousel.AndesCarousel;
import com.quanerex.android.andesui.carousel.accessibility.CarouselItemAccessibilityDelegate;
import com.quanerex.android.andesui.carousel.utils.AndesCarouselDelegate;
import com.quanerex.android.andesui.carousel.utils.CarouselViewHolder;
import com.quanerex.android.andesui.carousel.utils.CarouselViewTypeDelegate;
import com.quanerex.android.andesui.carousel.utils.PositionClickListener;
import com.quanerex.android.maps.filter.screen.list.FilterItemViewHolder;
import com.quanerex.android.maps.filter.screen.list.FilterSectionViewHolder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.adapters.BaseViewHolder;
import com.quanerex.android.remedy.adapters.BindableViewHolder;
import com.quanerex.android.remedy.adapters.BlankModalListener;
import com.quanerex.android.remedy.adapters.FooterItemViewHolder;
import com.quanerex.android.remedy.adapters.GroupItemViewHolder;
import com.quanerex.android.remedy.adapters.LinkableTextViewHolder;
import com.quanerex.android.remedy.adapters.MultiTypeAdapter;
import com.quanerex.android.remedy.adapters.OptionSelectionListener;
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsViewModel;
import com.quanerex.android.remedy.challenges.multiple_options.PlainOptionViewHolder;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.BlankModal;
import com.quanerex.android.remedy.dtos.BulletList;
import com.quanerex.android.remedy.dtos.FooterItem;
import com.quanerex.android.remedy.dtos.GroupItem;
import com.quanerex.android.remedy.dtos.GroupListItem;
import com.quanerex.android.remedy.dtos.SizableIcon;
import com.quanerex.android.remedy.dtos.StyledListItem;
import com.quanerex.android.remedy.dtos.TextArrayAlign;
import com.quanerex.android.remedy.dtos.TitleProperties;
import com.quanerex.android.remedy.dtos.types.AlignType;
import com.quanerex.android.remedy.dtos.types.Behaviours;
import com.quanerex.android.remedy.dtos.types.Conditions;
import com.quanerex.android.remedy.dtos.types.FooterType;
import com.quanerex.android.remedy.dtos.types.GroupStyle;
import com.quanerex.android.remedy.interfaces.ActionCallback;
import com.quanerex.android.remedy.widgets.LinkableLabel;
import com.quanerex.android.uicomponents.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import unnamed.CameraOptionsHelper;

public final class FilterScreenAdapter extends RecyclerView.Adapter {
    /**
     * Mode-dependent extra object: the carousel view-type delegate in mode 1, an ActionCallback in
     * mode 3, a ContentResolver in mode 4, and the LifecycleOwner used for observing in modes 5
     * and 6; null in modes 0 and 2.
     */
    public Object auxiliary;
    /**
     * Mode-dependent item source: a Pair of title and list in modes 0 and 2, the AndesCarousel in
     * mode 1, a FooterItem list in mode 3, a GroupListItem in mode 4, and an Action list in modes
     * 5 and 6.
     */
    public Object data;
    /**
     * Mode-dependent collaborator: an AndesCarouselDelegate in mode 1 (cast to BlankModalFragment
     * wherever it is used), a BlankModalListener in mode 3, an OptionSelectionListener in mode 4,
     * and a view model in modes 5 and 6.
     */
    public Object delegate;
    // Selects which list this adapter backs; each constructor sets its own mode.
    public int mode;

    /**
     * Carousel constructor. The delegate must be a BlankModalFragment, because getItemCount,
     * onBindViewHolder and onCreateViewHolder all cast it to that class. The default view-type
     * delegate of kind 1 leads onCreateViewHolder to its fallback layout.
     */
    public FilterScreenAdapter(AndesCarousel andesCarousel, AndesCarouselDelegate eVar) {
        this.mode = 1;
        LandingUtils.checkParameterNotNull(andesCarousel, "andesCarouselView");
        this.data = andesCarousel;
        this.delegate = eVar;
        this.auxiliary = new DefaultCarouselViewTypeDelegate(1);
    }

    /**
     * Counts rows from the mode's source: list sizes for modes 3 to 6, the group's items for mode
     * 4, and the fragment's carousel list for mode 1.
     */
    @Override // androidx.recyclerview.widget.c1
    public final int getItemCount() {
        Iterator it;
        switch (this.mode) {
            case 0:
                // Mode 0 reads the Pair's second list. When it is empty the loop below is skipped
                // and the count is 1, which is the title row at position 0.
                it = ((List) ((kotlin.Pair) this.data).getSecond()).iterator();
                break;
            case 1:
                AndesCarouselDelegate eVar = (AndesCarouselDelegate) this.delegate;
                AndesCarousel andesCarousel = (AndesCarousel) this.data;
                BlankModalFragment blankModalFragment = (BlankModalFragment) eVar;
                // Throws NullPointerException when no delegate was given, before the carousel list
                // is read.
                Objects.requireNonNull(blankModalFragment);
                LandingUtils.checkParameterNotNull(andesCarousel, "andesCarouselView");
                ArrayList<BlankModal> arrayList = blankModalFragment.blankModalCarousel;
                // A carousel list that is not yet set still yields one page. For example, 3 modals
                // give 3 pages, and a null list gives 1 page that binds with every section empty
                // or hidden.
                return arrayList != null ? arrayList.size() : 1;
            case 2:
                it = ((List) ((kotlin.Pair) this.data).getSecond()).iterator();
                break;
            case 3:
                return ((List) this.data).size();
            case 4:
                return ((GroupListItem) this.data).getItems().size();
            case 5:
                return ((List) this.data).size();
            default:
                // Reached by mode 6 and by any other mode value not listed above.
                return ((List) this.data).size();
        }
        while (it.hasNext()) {
            CameraOptionsHelper.requireNull(it.next());
            throw null;
        }
        return 1;
    }

    /**
     * Chooses the view type that onCreateViewHolder receives for the same mode, so the two methods
     * must agree on every value.
     */
    @Override // androidx.recyclerview.widget.c1
    public final int getItemViewType(int i2) {
        Iterator it;
        switch (this.mode) {
            case 0:
                // Position 0 is the title row; type 0 is inflated from the title layout in
                // onCreateViewHolder for modes 0 and 2.
                if (i2 == 0) {
                    return 0;
                }
                it = ((List) ((kotlin.Pair) this.data).getSecond()).iterator();
                break;
            case 1:
                // Every carousel page has type 0. The auxiliary delegate must be non-null, or
                // NullPointerException is thrown.
                Objects.requireNonNull((CarouselViewTypeDelegate) this.auxiliary);
                return 0;
            case 2:
                if (i2 == 0) {
                    return 0;
                }
                it = ((List) ((kotlin.Pair) this.data).getSecond()).iterator();
                break;
            case 3:
                FooterType type = ((FooterItem) ((List) this.data).get(i2)).getType();
                // The footer type's enum ordinal is the view type. onCreateViewHolder turns it
                // back with FooterType.values()[type], so both sides follow the same constant
                // order.
                return type.ordinal();
            case 4:
                GroupStyle style = ((GroupItem) ((GroupListItem) this.data).getItems().get(i2)).getStyle();
                // Same ordinal round trip as the footer case, here with GroupStyle values.
                return style.ordinal();
            default:
                // Modes 5 and 6 use RecyclerView.Adapter's default, which returns 0 for every
                // position.
                return super.getItemViewType(i2);
        }
        // With an empty list, any position above 0 throws IllegalArgumentException, whose message
        // is built from the text and the position, such as position 3.
        while (!it.hasNext()) {
            throw new IllegalArgumentException(CameraOptionsHelper.concatStringInt("Invalid position, cannot obtain view type for position: ", i2));
        }
        CameraOptionsHelper.requireNull(it.next());
        throw null;
    }

    /**
     * Fills a holder made by onCreateViewHolder for the same mode. The holder is cast to the class
     * that that method returns for this mode.
     */
    @Override // androidx.recyclerview.widget.c1
    public final void onBindViewHolder(RecyclerView.ViewHolder g2Var, int i2) {
        Iterator it;
        ArrayList<BlankModal> arrayList;
        BlankModal blankModal;
        BlankModal blankModal2;
        TitleProperties titleProperties;
        BlankModal blankModal3;
        List<StyledListItem> list;
        BlankModal blankModal4;
        BulletList bulletList;
        BlankModal blankModal5;
        List<Action> list2;
        BlankModal blankModal6;
        List<FooterItem> list3;
        switch (this.mode) {
            case 0:
                FilterViewHolder filterViewHolder = (FilterViewHolder) g2Var;
                // The title row binds the Pair's first value as its text.
                if (i2 == 0) {
                    filterViewHolder.bind((String) ((kotlin.Pair) this.data).getFirst());
                    return;
                }
                it = ((List) ((kotlin.Pair) this.data).getSecond()).iterator();
                break;
            case 1:
                // Each carousel page section reads the modal at this position from the fragment's
                // blankModalCarousel, reading the field again for each section. A null list or
                // null entry makes that section fall back to empty or hidden.
                CarouselViewHolder bVar = (CarouselViewHolder) g2Var;
                LandingUtils.checkParameterNotNull(bVar, "holder");
                AndesCarousel andesCarousel = (AndesCarousel) this.data;
                AndesCarouselDelegate eVar = (AndesCarouselDelegate) this.delegate;
                LandingUtils.checkParameterNotNull(andesCarousel, "andesCarouselView");
                LandingUtils.checkParameterNotNull(eVar, "delegate");
                View view = bVar.itemView;
                LandingUtils.checkNotNullValue(view, "itemView");
                BlankModalFragment blankModalFragment = (BlankModalFragment) eVar;
                ArrayList<BlankModal> arrayList7 = blankModalFragment.blankModalCarousel;
                SizableIcon icon = (arrayList7 == null || (blankModal = arrayList7.get(i2)) == null) ? null : blankModal.getIcon();
                // With an icon, the shimmer is shown and both the shimmer and the image are
                // resized before loading. Without an icon, only the shimmer is hidden, and the
                // image's visibility is left as it is.
                if (icon != null) {
                    arrayList = blankModalFragment.blankModalCarousel;
                    if (arrayList != null && (blankModal2 = arrayList.get(i2)) != null) {
                        SizableIcon icon2 = blankModal2.getIcon();
                        if (icon2 != null) {
                            DisplayMetrics displayMetrics = blankModalFragment.requireContext().getResources().getDisplayMetrics();
                            LandingUtils.checkNotNullValue(displayMetrics, "requireContext().resources.displayMetrics");
                            float dimension = icon2.getImageSize().getImageSize();
                            // Converts the icon size to pixels with the horizontal density: xdpi /
                            // DENSITY_DEFAULT (160) * size. For example, size 48 at xdpi 320 gives 96 px. The
                            // shimmer and the image get the same height, so the placeholder
                            // matches the final image.
                            int iconHeight = com.facebook.appevents.aam.b.L(displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * dimension);
                            // Heights are set on the existing layout params, and requestLayout
                            // makes the new height take effect on a recycled page.
                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.remedy_fragment_blankmodal_shimmer);
                            shimmerFrameLayout.getLayoutParams().height = iconHeight;
                            shimmerFrameLayout.setVisibility(View.VISIBLE);
                            shimmerFrameLayout.requestLayout();
                            ImageView imageView = (ImageView) view.findViewById(R.id.remedy_fragment_blankmodal_icon);
                            imageView.getLayoutParams().height = iconHeight;
                            imageView.requestLayout();
                            Context requireContext = blankModalFragment.requireContext();
                            LandingUtils.checkNotNullValue(requireContext, "requireContext()");
                            String src = icon2.getSrc();
                            ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) view.findViewById(R.id.remedy_fragment_blankmodal_shimmer);
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.remedy_fragment_blankmodal_icon);
                            LandingUtils.checkNotNullValue(imageView2, "carouselItemView.remedy_fragment_blankmodal_icon");
                            // The context, the icon source, the target image view, the fragment
                            // and the shimmer are all handed to this call together.
                            androidx.camera.core.d.O(requireContext, src, imageView2, blankModalFragment, shimmerFrameLayout2);
                        }
                    }
                } else {
                    ((ShimmerFrameLayout) view.findViewById(R.id.remedy_fragment_blankmodal_shimmer)).setVisibility(View.GONE);
                }
                TextView textView = (TextView) view.findViewById(R.id.remedy_fragment_blankmodal_title);
                ArrayList<BlankModal> arrayList8 = blankModalFragment.blankModalCarousel;
                // With no modal at this position, the title is set to null, so a recycled page
                // does not keep an older title.
                textView.setText((arrayList8 == null || (blankModal4 = arrayList8.get(i2)) == null) ? null : blankModal4.getTitle());
                ArrayList<BlankModal> arrayList9 = blankModalFragment.blankModalCarousel;
                // Gravity changes only when title properties exist. Otherwise a recycled view
                // keeps the gravity it last had.
                if (arrayList9 != null && (blankModal3 = arrayList9.get(i2)) != null && (titleProperties = blankModal3.getTitleProperties()) != null) {
                    ((TextView) view.findViewById(R.id.remedy_fragment_blankmodal_title)).setGravity(titleProperties.getAlign().getGravity());
                }
                LinkableLabel linkableLabel = (LinkableLabel) view.findViewById(R.id.remedy_fragment_blankmodal_description);
                LandingUtils.checkNotNullValue(linkableLabel, "carouselItemView.remedy_\u2026nt_blankmodal_description");
                ArrayList<BlankModal> arrayList10 = blankModalFragment.blankModalCarousel;
                TextArrayAlign description2 = (arrayList10 == null || (blankModal2 = arrayList10.get(i2)) == null) ? null : blankModal2.getDescription();
                // Falls back to a CENTER-aligned value, so setAlignedText always gets a non-null
                // description.
                if (description2 == null) {
                    description2 = new TextArrayAlign(AlignType.CENTER, com.facebook.appevents.integrity.a.u(""));
                }
                RemedyTextViews.setAlignedText(linkableLabel, description2);
                ArrayList<BlankModal> arrayList11 = blankModalFragment.blankModalCarousel;
                // The four optional sections are gathered first and then shown in order: styled
                // items, bullets, links, footer.
                if (arrayList11 != null && (blankModal6 = arrayList11.get(i2)) != null) {
                    list3 = blankModal6.getFooter();
                } else {
                    list3 = null;
                }
                ArrayList<BlankModal> arrayList12 = blankModalFragment.blankModalCarousel;
                if (arrayList12 != null && (blankModal5 = arrayList12.get(i2)) != null) {
                    list2 = blankModal5.getLinks();
                } else {
                    list2 = null;
                }
                ArrayList<BlankModal> arrayList13 = blankModalFragment.blankModalCarousel;
                if (arrayList13 != null && (blankModal4 = arrayList13.get(i2)) != null) {
                    bulletList = blankModal4.getBulletList();
                } else {
                    bulletList = null;
                }
                ArrayList<BlankModal> arrayList14 = blankModalFragment.blankModalCarousel;
                if (arrayList14 != null && (blankModal3 = arrayList14.get(i2)) != null) {
                    list = blankModal3.getStyledItems();
                } else {
                    list = null;
                }
                // Each nested list below is either set up with a fresh layout manager and adapter
                // on every bind, or hidden with GONE, so a recycled page shows only its own
                // sections.
                if (list != null) {
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.remedy_fragment_blankmodal_icon_item_recycler);
                    // Nested scrolling is off so the page scrolls as
                    // one unit, not the inner list.
                    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    recyclerView.setNestedScrollingEnabled(false);
                    // The nested lists are shown only when their data is non-null. Otherwise they
                    // are set back to gone.
                    recyclerView.setVisibility(View.VISIBLE);
                    blankModalFragment.requireContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
                    // Styled items go into a MultiTypeAdapter with a mode argument of 0.
                    recyclerView.setAdapter(new MultiTypeAdapter(list, 0));
                } else {
                    view.findViewById(R.id.remedy_fragment_blankmodal_icon_item_recycler).setVisibility(View.GONE);
                }
                if (bulletList != null) {
                    RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.remedy_fragment_blankmodal_bullet_item_recycler);
                    recyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    recyclerView2.setNestedScrollingEnabled(false);
                    recyclerView2.setVisibility(View.VISIBLE);
                    blankModalFragment.requireContext();
                    recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), LinearLayoutManager.VERTICAL, false));
                    // The bullet adapter gets the labels and the shared symbol of the bullet list.
                    recyclerView2.setAdapter(new MultiTypeListAdapter(bulletList.getLabels(), bulletList.getSymbol(), 4));
                } else {
                    view.findViewById(R.id.remedy_fragment_blankmodal_bullet_item_recycler).setVisibility(View.GONE);
                }
                if (list2 != null) {
                    RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.remedy_fragment_blankmodal_linkrecycler);
                    recyclerView3.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    recyclerView3.setVisibility(View.VISIBLE);
                    recyclerView3.setNestedScrollingEnabled(false);
                    Context requireContext2 = blankModalFragment.requireContext();
                    // Binding runs again for a recycled page. Adding the divider only when none
                    // exists keeps dividers from stacking on each bind. Orientation 1 is vertical.
                    if (recyclerView3.getItemDecorationCount() == 0) {
                        recyclerView3.addItemDecoration(new DividerItemDecoration(requireContext2, 1));
                    }
                    blankModalFragment.requireContext();
                    recyclerView3.setLayoutManager(new LinearLayoutManager(recyclerView3.getContext(), LinearLayoutManager.VERTICAL, false));
                    // Link actions are routed to the fragment's actionListener.
                    recyclerView3.setAdapter(new MultiTypeListAdapter(list2, blankModalFragment.actionListener));
                } else {
                    view.findViewById(R.id.remedy_fragment_blankmodal_linkrecycler).setVisibility(View.GONE);
                }
                if (list3 != null) {
                    RecyclerView recyclerView4 = (RecyclerView) view.findViewById(R.id.remedy_fragment_blankmodal_footer);
                    recyclerView4.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    recyclerView4.setVisibility(View.VISIBLE);
                    recyclerView4.setNestedScrollingEnabled(false);
                    blankModalFragment.requireContext();
                    recyclerView4.setLayoutManager(new LinearLayoutManager(recyclerView4.getContext(), LinearLayoutManager.VERTICAL, false));
                    // The footer gets a new mode-3 instance of this adapter, with the fragment as
                    // the BlankModalListener and its actionListener stored as auxiliary.
                    recyclerView4.setAdapter(new FilterScreenAdapter(list3, blankModalFragment, blankModalFragment.actionListener));
                    // Checkbox footers are registered as required buttons only when the carousel
                    // has exactly one page. For example, one page with two CHECKBOX footers
                    // registers both targets with their checked values, while two pages register
                    // none.
                    for (FooterItem footerItem : list3) {
                        ArrayList<BlankModal> arrayList15 = blankModalFragment.blankModalCarousel;
                        if (arrayList15 != null && arrayList15.size() == 1 && FooterType.CHECKBOX == footerItem.getType()) {
                            blankModalFragment.checkboxMap.addRequiredButton(footerItem.getTarget(), footerItem.isCheckedValue());
                        }
                    }
                } else {
                    view.findViewById(R.id.remedy_fragment_blankmodal_footer).setVisibility(View.GONE);
                }
                // The delegate gets the page position so
                // each page can be announced by its index.
                bVar.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                bVar.itemView.setAccessibilityDelegate(new CarouselItemAccessibilityDelegate(i2));
                // The click listener carries this adapter and the page position.
                bVar.itemView.setOnClickListener(new PositionClickListener(this, i2, 0));
                return;
            case 2:
                FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder) g2Var;
                // Mode 2 binds its title row just as mode 0 does, using its own holder class.
                if (i2 == 0) {
                    filterItemViewHolder.bind((String) ((kotlin.Pair) this.data).getFirst());
                    return;
                }
                it = ((List) ((kotlin.Pair) this.data).getSecond()).iterator();
                break;
            case 3:
                BindableViewHolder bindableViewHolder = (BindableViewHolder) g2Var;
                LandingUtils.checkParameterNotNull(bindableViewHolder, "holder");
                // Passes the FooterItem at this position to whichever holder onCreateViewHolder
                // chose for its footer type.
                bindableViewHolder.bind(((List) this.data).get(i2));
                return;
            case 4:
                BaseViewHolder baseViewHolder = (BaseViewHolder) g2Var;
                LandingUtils.checkParameterNotNull(baseViewHolder, "holder");
                Object groupItem = ((GroupListItem) this.data).getItems().get(i2);
                GroupItemViewHolder groupItemViewHolder = (GroupItemViewHolder) baseViewHolder;
                // Both view types bind the GroupItem and pass this adapter as the second argument.
                switch (groupItemViewHolder.viewType) {
                    case 0:
                        groupItemViewHolder.bind((GroupItem) groupItem, this);
                        break;
                    default:
                        groupItemViewHolder.bind((GroupItem) groupItem, this);
                        break;
                }
                return;
            case 5:
                // Card actions reuse the action button inside each row and reset every property on
                // each bind, because holders are recycled.
                RecyclerView.ViewHolder cardHolder = (com.quanerex.android.remedy.challenges.card_list.CardItemViewHolder) g2Var;
                LandingUtils.checkParameterNotNull(cardHolder, "holder");
                AndesButton cardButton = (AndesButton) cardHolder.itemView.findViewById(R.id.action_item_list);
                Action cardAction = (Action) ((List) this.data).get(i2);
                // The button is enabled only when the view model reports that all entries for this
                // action's id are checked.
                cardButton.setEnabled(((com.quanerex.android.remedy.challenges.card_list.CardListViewModel) this.delegate).isAllChecked(cardAction.getId()));
                cardButton.setVisibility(View.VISIBLE);
                cardButton.setText(((Action) ((List) this.data).get(i2)).getLabel());
                cardButton.setHierarchy(com.facebook.soloader.nativeloader.a.q(((Action) ((List) this.data).get(i2)).getViewType()));
                // Each row's click listener carries this adapter and its position.
                cardButton.setOnClickListener(new PositionClickListener(this, i2, 6));
                return;
            default:
                // Option actions resolve enabled and visible through the view model's conditional
                // mapper, using the action's conditional behaviour map.
                RecyclerView.ViewHolder optionHolder = (PlainOptionViewHolder) g2Var;
                LandingUtils.checkParameterNotNull(optionHolder, "holder");
                AndesButton optionButton = (AndesButton) optionHolder.itemView.findViewById(R.id.action_item_list);
                Action optionAction = (Action) ((List) this.data).get(i2);
                MultipleOptionsViewModel multipleOptionsViewModel = (MultipleOptionsViewModel) this.delegate;
                HashMap<Behaviours, Conditions> conditionalBehaviour = optionAction.getConditionalBehaviour();
                // The button's current enabled state is passed to the mapper as the third
                // argument, so on a recycled row it comes from the previous bind.
                boolean enabled = optionButton.isEnabled();
                com.google.mlkit.vision.common.internal.ConditionalMapper conditionalMapper = multipleOptionsViewModel.conditionalMapper;
                // A mapper that was never assigned is reported as an uninitialized property, and
                // the throw stops the bind there.
                if (conditionalMapper == null) {
                    LandingUtils.throwUninitializedPropertyAccess("conditionalMapper");
                    throw null;
                }
                optionButton.setEnabled(conditionalMapper.behaviourState(Behaviours.ENABLED, conditionalBehaviour, enabled));
                MultipleOptionsViewModel multipleOptionsViewModel2 = (MultipleOptionsViewModel) this.delegate;
                HashMap<Behaviours, Conditions> conditionalBehaviour2 = optionAction.getConditionalBehaviour();
                boolean visible = true;
                // Any other visibility counts as not visible when passed to the
                // mapper.
                if (optionButton.getVisibility() != View.VISIBLE) {
                    visible = false;
                }
                com.google.mlkit.vision.common.internal.ConditionalMapper conditionalMapper2 = multipleOptionsViewModel2.conditionalMapper;
                if (conditionalMapper2 == null) {
                    LandingUtils.throwUninitializedPropertyAccess("conditionalMapper");
                    throw null;
                }
                // The mapper result maps to VISIBLE or GONE. A hidden option takes no
                // space in the list.
                optionButton.setVisibility(conditionalMapper2.behaviourState(Behaviours.VISIBLE, conditionalBehaviour2, visible) ? View.VISIBLE : View.GONE);
                // Text, hierarchy and click listener are applied after the conditional states are
                // resolved.
                optionButton.setText(((Action) ((List) this.data).get(i2)).getLabel());
                optionButton.setHierarchy(com.facebook.soloader.nativeloader.a.q(((Action) ((List) this.data).get(i2)).getViewType()));
                optionButton.setOnClickListener(new PositionClickListener(this, i2, 9));
                return;
        }
        // Modes 0 and 2 reach this point only for positions above 0. With an empty list they throw
        // IllegalArgumentException, whose message includes the position.
        while (it.hasNext()) {
            CameraOptionsHelper.requireNull(it.next());
            throw null;
        }
        throw new IllegalArgumentException(CameraOptionsHelper.concatStringInt("Invalid position, cannot bind view for position: ", i2));
    }

    /**
     * Creates the holder for a view type from getItemViewType. Modes 5 and 6 also register an
     * observer here, each time a holder is created.
     */
    @Override // androidx.recyclerview.widget.c1
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        int intValue;
        switch (this.mode) {
            case 0:
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                // Type 0 uses the title layout and type 1 the section-title layout, both with the
                // same holder class. Type 2 builds the checkbox holder, and any other type throws
                // IllegalArgumentException.
                if (i2 == 0) {
                    View inflate = from.inflate(R.layout.maps_item_filter_screen_title, viewGroup, false);
                    return new FilterTitleViewHolder(inflate);
                } else if (i2 == 1) {
                    View inflate2 = from.inflate(R.layout.maps_item_filter_screen_section_title, viewGroup, false);
                    return new FilterTitleViewHolder(inflate2);
                } else if (i2 == 2) {
                    return new FilterCheckBoxViewHolder(from, viewGroup);
                } else {
                    throw new IllegalArgumentException(CameraOptionsHelper.concatStringInt("View type not supported: ", i2));
                }
            case 1:
                LandingUtils.checkParameterNotNull(viewGroup, "parent");
                CarouselViewTypeDelegate hVar = (CarouselViewTypeDelegate) this.auxiliary;
                AndesCarousel andesCarousel = (AndesCarousel) this.data;
                // auxiliary is cast to DefaultCarouselViewTypeDelegate here, not just to
                // CarouselViewTypeDelegate. A view-type delegate passed to the three-argument
                // constructor must be a DefaultCarouselViewTypeDelegate instance, or page creation
                // throws ClassCastException.
                switch (((DefaultCarouselViewTypeDelegate) hVar).kind) {
                    // Both kinds set -1, so the branch below is always taken and every page uses
                    // the blank modal item layout.
                    case 0:
                        LandingUtils.checkParameterNotNull(andesCarousel, "andesCarouselView");
                        intValue = -1;
                        break;
                    default:
                        LandingUtils.checkParameterNotNull(andesCarousel, "andesCarouselView");
                        intValue = -1;
                        break;
                }
                if (!(intValue != -1)) {
                    Integer valueOf = Integer.valueOf((int) R.layout.remedy_blank_modal_item);
                    AndesCarouselDelegate eVar = (AndesCarouselDelegate) this.delegate;
                    AndesCarousel andesCarousel2 = (AndesCarousel) this.data;
                    // The delegate must be a non-null BlankModalFragment, or this throws before
                    // any view is made.
                    Objects.requireNonNull((BlankModalFragment) eVar);
                    LandingUtils.checkParameterNotNull(andesCarousel2, "andesCarouselView");
                    intValue = valueOf.intValue();
                }
                // Receives the parent, the chosen layout id, the parent again and false; the
                // returned view must be non-null.
                View d2 = com.bugsnag.android.d.d(viewGroup, intValue, viewGroup, false);
                LandingUtils.checkNotNullValue(d2, "view");
                return new CarouselViewHolder(d2);
            case 2:
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                if (i2 == 0) {
                    View inflate3 = from2.inflate(R.layout.maps_item_filter_screen_title, viewGroup, false);
                    return new com.quanerex.android.maps.filter.screen.list.FilterTitleViewHolder(inflate3);
                } else if (i2 == 1) {
                    View inflate4 = from2.inflate(R.layout.maps_item_filter_screen_section_title, viewGroup, false);
                    return new com.quanerex.android.maps.filter.screen.list.FilterTitleViewHolder(inflate4);
                } else if (i2 == 2) {
                    return new FilterSectionViewHolder(from2, viewGroup);
                } else {
                    throw new IllegalArgumentException(CameraOptionsHelper.concatStringInt("View type not supported: ", i2));
                }
            case 3:
                LandingUtils.checkParameterNotNull(viewGroup, "parent");
                // Reverses the ordinal from getItemViewType. For example, the CHECKBOX ordinal
                // gives CHECKBOX, which builds the checkbox layout with holder kind 0. A type
                // outside the enum throws ArrayIndexOutOfBoundsException.
                FooterType fromType = FooterType.values()[i2];
                switch (fromType) {
                    case TEXT_LINKABLE: {
                        View d5 = com.bugsnag.android.d.d(viewGroup, R.layout.remedy_item_footer_linkable, viewGroup, false);
                        LandingUtils.checkNotNullValue(d5, "view");
                        return new LinkableTextViewHolder(d5);
                    }
                    case CHECKBOX: {
                        View d4 = com.bugsnag.android.d.d(viewGroup, R.layout.remedy_item_footer_checkbox, viewGroup, false);
                        LandingUtils.checkNotNullValue(d4, "view");
                        return new FooterItemViewHolder(this, d4, 0);
                    }
                    case SPINNER: {
                        View d3 = com.bugsnag.android.d.d(viewGroup, R.layout.remedy_item_footer_spinner, viewGroup, false);
                        LandingUtils.checkNotNullValue(d3, "view");
                        return new FooterItemViewHolder(this, d3, 1);
                    }
                    // FooterType constants other than the three above throw
                    // NoWhenBranchMatchedException.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 4:
                LandingUtils.checkParameterNotNull(viewGroup, "parent");
                // Same ordinal decoding as the footer case: PRIMARY builds holder kind 0 and
                // SECONDARY builds kind 1.
                GroupStyle fromType2 = GroupStyle.values()[i2];
                switch (fromType2) {
                    case PRIMARY: {
                        View d6 = com.bugsnag.android.d.d(viewGroup, R.layout.remedy_item_groupitem_primary, viewGroup, false);
                        LandingUtils.checkNotNullValue(d6, "view");
                        return new GroupItemViewHolder(this, d6, 0);
                    }
                    case SECONDARY: {
                        View d7 = com.bugsnag.android.d.d(viewGroup, R.layout.remedy_item_groupitem_secondary, viewGroup, false);
                        LandingUtils.checkNotNullValue(d7, "view");
                        return new GroupItemViewHolder(this, d7, 1);
                    }
                    default:
                        // GroupStyle constants other than PRIMARY and SECONDARY throw
                        // NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException();
                }
            case 5:
                LandingUtils.checkParameterNotNull(viewGroup, "parent");
                com.quanerex.android.remedy.challenges.card_list.CardListViewModel cardListViewModel = (com.quanerex.android.remedy.challenges.card_list.CardListViewModel) this.delegate;
                LifecycleOwner vVar = (LifecycleOwner) this.auxiliary;
                // Each created holder adds another observer on the options data, bound to the
                // LifecycleOwner stored in auxiliary. LiveData drops these observers when that
                // owner is destroyed.
                cardListViewModel.options.observe(vVar, new ListChangeObserver(this));
                View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.remedy_action_list_item, viewGroup, false);
                LandingUtils.checkNotNullValue(inflate5, "view");
                return new com.quanerex.android.remedy.challenges.card_list.CardItemViewHolder(inflate5);
            default:
                LandingUtils.checkParameterNotNull(viewGroup, "parent");
                MultipleOptionsViewModel multipleOptionsViewModel = (MultipleOptionsViewModel) this.delegate;
                LifecycleOwner vVar2 = (LifecycleOwner) this.auxiliary;
                // Same per-holder observer registration as mode 5, here on the view model's
                // enabled data.
                multipleOptionsViewModel.enabled.observe(vVar2, new ListChangeObserver(this));
                View inflate6 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.remedy_multiple_options_action_list_item, viewGroup, false);
                LandingUtils.checkNotNullValue(inflate6, "view");
                return new PlainOptionViewHolder(inflate6);
        }
    }

    /**
     * Runs the two-argument constructor first, then replaces its default view-type delegate with
     * the one given, after checking that it is non-null.
     */
    public FilterScreenAdapter(AndesCarousel andesCarousel, AndesCarouselDelegate eVar, CarouselViewTypeDelegate hVar) {
        this(andesCarousel, eVar);
        this.mode = 1;
        LandingUtils.checkParameterNotNull(andesCarousel, "andesCarouselView");
        LandingUtils.checkParameterNotNull(hVar, "viewTypeDelegate");
        this.auxiliary = hVar;
    }

    /**
     * Group mode. The list item and the listener must be non-null, and the ContentResolver is kept
     * in auxiliary.
     */
    public FilterScreenAdapter(GroupListItem groupListItem, OptionSelectionListener optionSelectionListener, ContentResolver contentResolver) {
        this.mode = 4;
        LandingUtils.checkParameterNotNull(groupListItem, "listItem");
        LandingUtils.checkParameterNotNull(optionSelectionListener, "communication");
        this.data = groupListItem;
        this.delegate = optionSelectionListener;
        this.auxiliary = contentResolver;
    }

    /**
     * Card mode. The Action list must be non-null, and the LifecycleOwner is used by the observers
     * registered in onCreateViewHolder.
     */
    public FilterScreenAdapter(List list, com.quanerex.android.remedy.challenges.card_list.CardListViewModel cardListViewModel, LifecycleOwner vVar) {
        this.mode = 5;
        LandingUtils.checkParameterNotNull(list, "actionList");
        this.data = list;
        this.delegate = cardListViewModel;
        this.auxiliary = vVar;
    }

    /**
     * Option mode 6, which the default branches of every override handle.
     */
    public FilterScreenAdapter(List list, MultipleOptionsViewModel multipleOptionsViewModel, LifecycleOwner vVar) {
        this.mode = 6;
        LandingUtils.checkParameterNotNull(list, "actionList");
        this.data = list;
        this.delegate = multipleOptionsViewModel;
        this.auxiliary = vVar;
    }

    /**
     * Both branches store a Pair of an empty title and an empty list, which suits modes 0 and 2.
     * Such an adapter reports 1 item, gives it type 0 and binds the title row with empty text.
     * Delegate and auxiliary stay null.
     */
    public FilterScreenAdapter(int i2) {
        this.mode = i2;
        if (i2 != 2) {
            this.data = new kotlin.Pair("", Collections.emptyList());
            return;
        }
        this.data = new kotlin.Pair("", Collections.emptyList());
    }

    /**
     * Footer mode 3. Unlike the other constructors it checks nothing, so a null list makes
     * getItemCount throw NullPointerException.
     */
    public FilterScreenAdapter(List list, BlankModalListener blankModalListener, ActionCallback actionListener) {
        this.mode = 3;
        this.data = list;
        this.delegate = blankModalListener;
        this.auxiliary = actionListener;
    }
}
