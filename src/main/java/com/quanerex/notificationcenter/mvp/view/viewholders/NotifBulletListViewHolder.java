/*
 * Row holder for bullet-list notifications. Besides the base buttons, it inflates a fixed number
 * of bullet rows and fills them by position from the bullets of the bound content.
 */
package com.quanerex.notificationcenter.mvp.view.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.tortadex.driver.R;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.model.bulletlist.NotifBulletListContentData;

@Keep
public class NotifBulletListViewHolder extends NotifAbstractViewHolder {

    private final LinearLayout bulletsLayout;

    public NotifBulletListViewHolder(final View view) {
        super(view);
        bulletsLayout = (LinearLayout)view.findViewById(R.id.notifcenter_bullets_layout);
    }

    /**
     * Delegate creation of buttons to the base class
     */
    @Override
    public void additionalActions(final String description) {
        // In a description "a,b", the base class uses a as the button count and b becomes the
        // bullet row count here, so "2,4" creates two buttons and four bullet rows. A description
        // with no second field throws ArrayIndexOutOfBoundsException.
        super.additionalActions(description);
        String[] number = description.split(",");
        ViewBuilder.createBulletList(bulletsLayout, Integer.parseInt(number[1]));
    }

    @Override
    public void bindValues(final NotifDto notifDto) {
        super.bindValues(notifDto);
        // The cast requires that this holder only ever binds bullet-list content.
        final NotifBulletListContentData notifData = (NotifBulletListContentData) notifDto.getData();
        ViewBuilder.updateBulletList(bulletsLayout, notifData.getBullets());
    }
}
