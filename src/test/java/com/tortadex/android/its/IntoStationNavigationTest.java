package com.tortadex.android.its;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;

import com.tortadex.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Pair;

/** Into-station links open the module's graph, and the steps its data source names are screens of that graph. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntoStationNavigationTest {

    @Test
    public void checkpointLinkOpensGraphWhoseStepsAreItsScreens() {
        Bundle bundle = new Bundle();
        Pair<Integer, Bundle> target = IntoStationModule.instance.getFragmentNavigationForUri(Uri.parse("logistics://into-station-checkpoint?id=1"), bundle);
        assertNull(IntoStationModule.instance.getFragmentNavigationForUri(Uri.parse("logistics://stops-deliver"), bundle));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavController controller = new NavController(activity);
        controller.getNavigatorProvider().addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        NavGraph graph = controller.getNavInflater().inflate(R.xml.into_station_navigation);
        assertEquals(target.getFirst().intValue(), graph.getId());
        assertEquals("com.tortadex.android.its.mvvm.IntoStationInitFlowFragment",
                ((FragmentNavigator.Destination) graph.findNode(graph.getStartDestination())).getClassName());

        // The steps that IntoStationFluxClientDataSource maps its layouts to.
        assertEquals("com.tortadex.android.its.mvvm.IntoStationScannerFragment",
                ((FragmentNavigator.Destination) graph.findNode(R.id.into_station_scanner_step)).getClassName());
        assertEquals("com.tortadex.android.its.mvvm.IntoStationFlowFragment",
                ((FragmentNavigator.Destination) graph.findNode(R.id.into_station_flow_step)).getClassName());
    }
}
