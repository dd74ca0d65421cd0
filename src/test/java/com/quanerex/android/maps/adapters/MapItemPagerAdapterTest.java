package com.quanerex.android.maps.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanerex.android.maps.MapPoint;
import com.quanerex.android.maps.MapPointAdapter;
import com.quanerex.android.maps.views.cards.selectable.DefaultCardState;
import com.quanerex.android.maps.views.cards.selectable.MapItemSelectableCardView;
import com.quanerex.android.maps.views.cards.selectable.OptionsCardState;
import com.quanerex.android.maps.views.cards.selectable.SelectableCardMapPoint;
import com.quanerex.android.maps.views.cards.selectable.SelectableOption;
import com.quanerex.android.maps.views.cards.selectable.SelectionCardState;
import com.tortadex.driver.R;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The map's selectable cards: a point's card opens its options, and a tapped option becomes the selection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapItemPagerAdapterTest {

    @Test
    public void aTappedOptionBecomesTheCardsSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectableCardMapPoint point = new SelectableCardMapPoint();
        point.getAdditionalInfo().add("Open until 18:00");
        SelectableOption first = new SelectableOption();
        SelectableOption second = new SelectableOption();
        point.getOptions().options.add(first);
        point.getOptions().options.add(second);
        MapPointAdapter points = new MapPointAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public MapPoint getMapPoint(int position) {
                return point;
            }
        };

        MapItemPagerAdapter adapter = new MapItemPagerAdapter(points, 3);
        MapItemSelectableCardView card = (MapItemSelectableCardView) adapter.instantiateItem(new FrameLayout(activity), 0);
        assertSame(point, card.point);
        assertEquals(DefaultCardState.class, card.state.getClass());
        assertEquals("Open until 18:00", ((TextView) card.additionalInfoViews.get(0)).getText().toString());

        // With more than one option the selection row opens the options list.
        card.contentView.getChildAt(0).performClick();
        assertEquals(OptionsCardState.class, card.state.getClass());
        assertEquals(2, ((OptionsCardState) card.state).optionPrimaryViews.size());

        // Rows and dividers alternate: the second option is child 2.
        ViewGroup rows = card.contentView.findViewById(R.id.map_card_selectable_options_container);
        rows.getChildAt(2).performClick();
        assertSame(second, point.getSelectedOption());
        assertEquals(SelectionCardState.class, card.state.getClass());
    }
}
