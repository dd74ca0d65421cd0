/*
 * Centered, full-width text view that shows a modal's title as HTML text. The constructors chain
 * to the three-argument one, which applies the layout and text style once. onBind fills the text
 * from the bound component's data. When the component or its data is null, onBind reports the
 * problem to CrashTracker and leaves the current text untouched.
 */
package com.tortadex.driver.view.components.modaltitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.modaltitle.ModalTitleComponentDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.ui.font.Font;

public class ModalTitleComponentLayout extends androidx.appcompat.widget.AppCompatTextView
    implements BindableComponent<ModalTitleComponentDTO> {

  public ModalTitleComponentLayout(@NonNull Context context) {
    this(context, null);
  }

  public ModalTitleComponentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ModalTitleComponentLayout(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // Full parent width with wrapped height, so the centered gravity set below centers the title
    // across the whole row.
    setLayoutParams(
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    setTextAppearance(context, R.style.melidriver_text_Bold_Semi_Large);
    Font font = Font.SEMI_BOLD;
    setGravity(Gravity.CENTER);
  }

  @Override
  public void onBind(ModalTitleComponentDTO component) {
    // Both the component and its data must be present; the report carries the component's toString
    // when only the data is missing, or null when the component itself is.
    if (component == null || component.getData() == null) {
      CrashTracker.notifyWithMetadata(
          "null modal title component",
          component == null ? null : component.toString(),
          new TrackableException("The modal title was null"));
      return;
    }
    ViewUtils.setHtmlText(this, component.getData().getTitle());
  }
}
