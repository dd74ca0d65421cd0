/*
 * Full-width, centered paragraph, built on a button widget, whose HTML text, color and text
 * appearance come from a bound component. onBind sets the text, applies an optional color, then
 * picks a text appearance from the data's style and size. A style matching the REGULAR font name
 * selects the regular family, any other style, including null, selects the light family, and the
 * size picks one of seven steps. Missing or unknown values leave the matching property as it was.
 */
package com.tortadex.driver.view.components.paragraph;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.paragraph.ParagraphComponentDTO;
import com.tortadex.driver.model.components.paragraph.ParagraphComponentDataDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.ui.font.Font;

import java.util.Locale;

public class ParagraphComponentLayout extends AppCompatButton
    implements BindableComponent<ParagraphComponentDTO> {
  public ParagraphComponentLayout(Context context) {
    this(context, null);
  }

  public ParagraphComponentLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ParagraphComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    setLayoutParams(
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    setGravity(Gravity.CENTER);
  }

  @Override
  public void onBind(ParagraphComponentDTO component) {
    // A null component or null data is reported to CrashTracker, and the view keeps whatever text,
    // color and appearance it already had.
    if (component == null || component.getData() == null) {
      CrashTracker.notifyWithMetadata(
          "null modal paragraph component",
          component == null ? null : component.toString(),
          new TrackableException("The modal paragraph was null"));
      return;
    }
    ParagraphComponentDataDTO paragraphComponentDataDTO = component.getData();
    ViewUtils.setHtmlText(this, paragraphComponentDataDTO.getText());
    // An empty or null color skips this step; a non-empty value goes through Color.parseColor,
    // which throws IllegalArgumentException for strings it can't parse, e.g. "#FF0000" works while
    // "red-ish" throws.
    if (!TextUtils.isEmpty(paragraphComponentDataDTO.getColor())) {
      setTextColor(Color.parseColor(paragraphComponentDataDTO.getColor()));
    }
    // The comparison ignores case, so "regular" and "Regular" both match; equalsIgnoreCase returns
    // false for null, which sends a missing style to the light branch.
    if (Font.REGULAR.name().equalsIgnoreCase(paragraphComponentDataDTO.getStyle())) {
      if (!TextUtils.isEmpty(paragraphComponentDataDTO.getSize())) {
        // The size is lowercased with the device's default locale before matching, so "XLarge"
        // becomes "xlarge"; a size outside the seven listed keys matches no case and keeps the
        // current appearance.
        switch (paragraphComponentDataDTO.getSize().toLowerCase(Locale.getDefault())) {
          case "xxlarge":
            setTextAppearance(getContext(), R.style.ProximaNova_Regular_XXLarge);
            break;
          case "xlarge":
            setTextAppearance(getContext(), R.style.ProximaNova_Regular_XLarge);
            break;
          case "large":
            setTextAppearance(getContext(), R.style.ProximaNova_Regular_Large);
            break;
          case "medium":
            setTextAppearance(getContext(), R.style.ProximaNova_Regular_Medium);
            break;
          case "small":
            setTextAppearance(getContext(), R.style.ProximaNova_Regular_Small);
            break;
          case "xsmall":
            setTextAppearance(getContext(), R.style.ProximaNova_Regular_XSmall);
            break;
          case "xxsmall":
            setTextAppearance(getContext(), R.style.ProximaNova_Regular_XXSmall);
            break;
        }
      }
    } else {
      // Same seven size keys as the regular branch, mapped to the light styles instead.
      if (!TextUtils.isEmpty(paragraphComponentDataDTO.getSize())) {
        switch (paragraphComponentDataDTO.getSize().toLowerCase(Locale.getDefault())) {
          case "xxlarge":
            setTextAppearance(getContext(), R.style.ProximaNova_Light_XXLarge);
            break;
          case "xlarge":
            setTextAppearance(getContext(), R.style.ProximaNova_Light_XLarge);
            break;
          case "large":
            setTextAppearance(getContext(), R.style.ProximaNova_Light_Large);
            break;
          case "medium":
            setTextAppearance(getContext(), R.style.ProximaNova_Light_Medium);
            break;
          case "small":
            setTextAppearance(getContext(), R.style.ProximaNova_Light_Small);
            break;
          case "xsmall":
            setTextAppearance(getContext(), R.style.ProximaNova_Light_XSmall);
            break;
          case "xxsmall":
            setTextAppearance(getContext(), R.style.ProximaNova_Light_XXSmall);
            break;
        }
      }
      Font font = Font.LIGHT;
    }
  }
}
