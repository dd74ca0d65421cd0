/*
 * Builds a card with a user image on the left and a column of text rows on the right. The
 * constructor inflates the layout that holds both containers, and two lazy holders fetch them by
 * id on first use. onBind creates one ImageUserLayout for the image and one ParagraphRowLayout for
 * each entry of the text list. It styles and binds each new view before adding it to its
 * container. The remaining binder methods forward to helpers in d.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.CardImageUserComponent;
import com.tortadex.loyalty.model.ParagraphRowData;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(
    dataType = CardImageUserComponent.class,
    uiType = "card_image_user_component"
)
public final class CardImageUserLayout extends ConstraintLayout implements ComponentBinder {
  /**
   * The left container receives the image and the right one receives the text rows; both are
   * looked up lazily by id after inflation.
   */
  public final Lazy leftContainer$delegate = ViewExtensions.bindView(this, R.id.loyalty_container_left);
  public final Lazy rightContainer$delegate = ViewExtensions.bindView(this, R.id.loyalty_container_right);

  public CardImageUserLayout(Context context) {
    this(context, null, 0);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final ComponentDataProtocol applyData(String id, View root, Map application, EventTriggerListener triggerListener) {
    // The helper's result must be a CardImageUserComponent, otherwise this cast throws
    // ClassCastException.
    return (CardImageUserComponent) com.facebook.appevents.internal.d.c(this, id, root, application, triggerListener);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
    com.facebook.appevents.internal.d.d(this, str, view, componentDataProtocol, eventTriggerListener);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
    com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
  }

  public CardImageUserLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void applyInitialState(View view, ComponentState componentState) {
    com.facebook.appevents.internal.d.e(view, componentState);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener triggerListener) {
    CardImageUserComponent data = (CardImageUserComponent) componentDataProtocol;
    // Neither container is cleared first, so every call appends a new image view and a new set of
    // rows to whatever is already there.
    ViewGroup containerLeft = getContainerLeft();
    Context context = getContext();
    int index = 0;
    ImageUserLayout imageUserLayout = new ImageUserLayout(context);
    // getImage is used without a null check, so the data must carry an image; its style is applied
    // to the new view before render binds the content.
    com.facebook.appevents.internal.d.b(imageUserLayout, data.getImage().getStyle());
    // The image view is rendered with the fixed id "id_user_image", not one derived from the id
    // argument.
    imageUserLayout.render("id_user_image", data.getImage(), triggerListener);
    containerLeft.addView(imageUserLayout);
    // index counts rows from 0 and becomes part of each row id: with id "card", the first row
    // binds as "card_text_field_0" and the second as "card_text_field_1".
    for (Object obj : data.getListText()) {
      int nextIndex = index + 1;
      // index only ever grows by one per row, so this test can fail only if the count wraps past
      // Integer.MAX_VALUE into negative values.
      if (index >= 0) {
        ParagraphRowData paragraphRowData = (ParagraphRowData) obj;
        ViewGroup containerRight = getContainerRight();
        Context rowContext = getContext();
        ParagraphRowLayout paragraphRowLayout = new ParagraphRowLayout(rowContext);
        // The row is not attached to any parent yet, so getRootView returns the row itself and the
        // row style is applied directly to it.
        View rootView = paragraphRowLayout.getRootView();
        com.facebook.appevents.internal.d.b(rootView, paragraphRowData.getStyle());
        paragraphRowLayout.onBind(id + "_text_field_" + index, paragraphRowData, triggerListener);
        containerRight.addView(paragraphRowLayout);
        index = nextIndex;
      } else {
        // index overflowed
        com.facebook.appevents.integrity.a.U();
        throw null;
      }
    }
  }

  public CardImageUserLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating with this view as the root creates both containers under the card before the lazy
    // holders look them up.
    LayoutInflater.from(context).inflate(R.layout.loyalty_image_description_user_layout, this);
    // Full parent width, height wrapped to content.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public Class<CardImageUserComponent> getType() {
    // Matches dataType in the annotation; onBind casts to this same type.
    return CardImageUserComponent.class;
  }

  private final ConstraintLayout getContainerLeft() {
    return (ConstraintLayout) this.leftContainer$delegate.getValue();
  }

  private final LinearLayoutCompat getContainerRight() {
    return (LinearLayoutCompat) this.rightContainer$delegate.getValue();
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
    com.facebook.appevents.internal.d.w(view, componentEvent);
  }
}
