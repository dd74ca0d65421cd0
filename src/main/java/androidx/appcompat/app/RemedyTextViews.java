package androidx.appcompat.app;

import android.util.TypedValue;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.dtos.types.TextSize;
import com.quanerex.android.remedy.extensions.TextSizeSwitchMap;

/**
 * Text helpers of the remedy screens: setTextSize sets a server text size on a view, setHtmlText
 * and setAlignedText set server texts.
 */
public final class RemedyTextViews {

    private RemedyTextViews() {
    }

    /** A null size leaves the view's own size. */
    public static void setTextSize(TextView textView, TextSize size) {
        if (size == null) {
            return;
        }
        int dimen;
        switch (TextSizeSwitchMap.$SwitchMap$com$mercadolibre$android$remedy$dtos$types$TextSize[size.ordinal()]) {
            case 1:
                dimen = R.dimen.components_text_size_xxsmall;
                break;
            case 2:
                dimen = R.dimen.components_text_size_xsmall;
                break;
            case 3:
                dimen = R.dimen.components_text_size_small;
                break;
            case 4:
                dimen = R.dimen.components_text_size_medium;
                break;
            default:
                dimen = R.dimen.components_text_size_large;
                break;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(dimen));
    }

    /** Shows a server text, which may carry simple HTML styling, on the view. */
    public static void setHtmlText(TextView textView, String text) {
        textView.setText(android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_COMPACT));
    }

    /** Shows the labels one a line, aligned as the server asks. */
    public static void setAlignedText(TextView textView, com.quanerex.android.remedy.dtos.TextArrayAlign textArrayAlign) {
        setHtmlText(textView, android.text.TextUtils.join("<br>", textArrayAlign.getText()));
        textView.setGravity(textArrayAlign.getAlign().getGravity());
    }
}
