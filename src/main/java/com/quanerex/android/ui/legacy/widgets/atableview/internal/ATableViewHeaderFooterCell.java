/*
 * Builds a table header or footer cell by inflating a layout, chosen from the table's style and
 * the cell type, into itself, then keeps the inflated text label for callers.
 */
package com.quanerex.android.ui.legacy.widgets.atableview.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.ui.legacy.widgets.atableview.view.ATableView;

@Deprecated
public class ATableViewHeaderFooterCell extends FrameLayout {
    public TextView textLabel;

    public enum ATableViewHeaderFooterCellType {
        Header,
        Footer
    }

    public ATableViewHeaderFooterCell(Context context) {
        super(context);
    }

    public ATableViewHeaderFooterCell(ATableViewHeaderFooterCellType cellType, ATableView tableView) {
        super(tableView.getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ATableView.ATableViewStyle style = tableView.getStyle();
        // Plain style uses one shared layout for headers and footers; only Grouped style picks
        // separate header and footer layouts.
        int i = R.layout.atv_plain_header_footer;
        if (style == ATableView.ATableViewStyle.Grouped) {
            i = cellType == ATableViewHeaderFooterCellType.Header ? R.layout.atv_grouped_header : R.layout.atv_grouped_footer;
        }
        layoutInflater.inflate(i, this, true);
        // The context-only constructor inflates nothing, so textLabel stays null there.
        this.textLabel = (TextView) findViewById(R.id.textLabel);
    }

    public TextView getTextLabel() {
        return this.textLabel;
    }
}
