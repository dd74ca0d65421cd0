/*
 * Row holder for standard notifications, which adds one body text view and fills it through
 * ViewBuilder after the base row is bound.
 */
package com.quanerex.notificationcenter.mvp.view.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.tortadex.driver.R;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.model.standard.NotifStandardContentData;

@Keep
public class NotifStandardViewHolder extends NotifAbstractViewHolder {

    private final TextView text;

    public NotifStandardViewHolder(final View view) {
        super(view);
        text = (TextView) view.findViewById(R.id.notifcenter_text);
        // The text view is made visible only here and bindValues never hides it; a null label
        // leaves the text from an earlier bind in place.
        text.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindValues(final NotifDto notifDto) {
        super.bindValues(notifDto);
        final NotifStandardContentData notificationData = (NotifStandardContentData) notifDto.getData();
        ViewBuilder.buildStandadLayout(text, notificationData.getText());
    }
}
