/*
 * Registers the task row with the list component system. The annotation ties the data class to the
 * "registration_step_row" UI type. This type then supplies the row layout resource, fixed in the
 * constructor, and builds a view holder for each inflated view.
 */
package com.tortadex.android.registration.ui.row;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.registration.model.component.row.RegistrationTaskRowComponentData;

@ListTypeConfiguration(
   dataType = RegistrationTaskRowComponentData.class,
   uiType = "registration_step_row"
)
public final class RegistrationTaskRowType extends ListRowType {
   public final int layoutRes;

   @Override
   public final ListViewHolder create(View view) {
      return new RegistrationTaskRowViewHolder(view);
   }

   @Override
   public final int getLayout() {
      return this.layoutRes;
   }

   public RegistrationTaskRowType() {
      this.layoutRes = R.layout.registration_row_component;
   }
}
