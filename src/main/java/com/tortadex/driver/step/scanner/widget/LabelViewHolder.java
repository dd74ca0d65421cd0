/*
 * Holds one scanned-label row made of a code text and a delete icon. On bind it hides the text for
 * a null record; otherwise it shows the record's formatted label and, when deletion is allowed,
 * wires the icon to publish a deleted-label event carrying that record through a shared dispatcher
 * instance.
 */
package com.tortadex.driver.step.scanner.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.step.scanner.model.QRLabelDataDTO;
import com.tortadex.driver.step.scanner.model.QRLabelDeletedEvent;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.quanerex.android.ui.font.Font;

public class LabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView codeText;
    public final ImageView deleteButton;

    public LabelViewHolder(View v) {
        super(v);
        codeText = v.findViewById(R.id.melidriver_label_scanned_item_code);
        deleteButton = v.findViewById(R.id.melidriver_label_scanned_item_delete);
    }

    public void onBind(final QRLabelDataDTO dto, boolean enableDelete){
        // A null record hides the text and returns before the delete icon is touched.
        if(dto == null){
            codeText.setVisibility(View.GONE);
            return;
        }
        codeText.setVisibility(View.VISIBLE);

        TextViewCompat.setTextAppearance(codeText, R.style.ProximaNova_Light_XSmall);
        Font tf = Font.LIGHT;
        codeText.setText(dto.getFormattedLabel(codeText.getContext()));

        if (enableDelete) {
            deleteButton.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so a recycled row always reports the record it
            // currently shows.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DispatcherLegacyFlowHelper.INSTANCE.qRLabelDeleted(new QRLabelDeletedEvent(dto));
                }
            });
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }
}
