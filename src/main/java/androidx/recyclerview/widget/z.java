package androidx.recyclerview.widget;

import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.widgets.PageIndicator;

/**
 * A scroll listener under a renamed name; kind picks the screen. Kind 5: the blank modal's
 * carousel, whose page indicator follows the page that the scroll settles on.
 */
public final class z extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public z(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (kind == 5 && newState == RecyclerView.SCROLL_STATE_IDLE
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            View view = ((BlankModalFragment) target).getView();
            if (position != RecyclerView.NO_POSITION && view != null) {
                ((PageIndicator) view.findViewById(R.id.page_indicator)).setSelected(position);
            }
        }
    }
}
