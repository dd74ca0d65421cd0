package com.quanerex.android.shippingtrackingbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.LayerDrawable;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto;
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarRenderer;
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A shipment's stages, as the server sends them, drawn into the progress bar one renderer a segment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShippingTrackingBarRendererTest {

    @Test
    public void drawsEachStageWithItsLabelAndPutsBarsFirst() {
        List<ShippingTrackingSegmentDto> segments = GsonParser.getInstance().fromJson(
                "[{\"type\":\"node_circle\",\"color\":\"#00a650\",\"icon\":\"andes_selected\",\"label\":\"<b>Shipped</b>\"},"
                        + "{\"type\":\"node_dot\",\"color\":\"not a colour\"},"
                        + "{\"type\":\"bar\",\"color\":\"#3483fa\",\"length\":50}]",
                new TypeToken<List<ShippingTrackingSegmentDto>>() { }.getType());
        ShippingTrackingBarView bar = new ShippingTrackingBarView(RuntimeEnvironment.getApplication());

        for (ShippingTrackingSegmentDto segment : segments) {
            segment.accept(new ShippingTrackingBarRenderer(bar));
        }

        // circle, its label, dot; the bar goes in front of them all
        assertEquals(4, bar.getChildCount());
        assertTrue(bar.getChildAt(0).getClass().getSimpleName().endsWith("SegmentBar"));
        assertNotNull(bar.getChildAt(0).getBackground().getColorFilter());
        assertTrue(bar.getChildAt(1).getBackground() instanceof LayerDrawable);
        assertEquals("Shipped", ((TextView) bar.getChildAt(2)).getText().toString());
        assertTrue(bar.getChildAt(3).getClass().getSimpleName().endsWith("SegmentDot"));
        assertEquals(null, bar.getChildAt(3).getBackground().getColorFilter());
    }
}
