/*
 * Turns QR label data into a package list for tracking. Each label becomes one map that holds only
 * its id under "shipping_id", and the maps follow the collection's iteration order; an empty
 * collection gives an empty list.
 */
package com.tortadex.driver.tracking;

import com.tortadex.driver.step.scanner.model.QRLabelDataDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackerUtil {

    private static final String SHIPPING_ID_DATA_NAME = "shipping_id";

    private TrackerUtil() {
    }

    /**
     * Wraps a single label in a singleton, so single and bulk scans produce a list of the same
     * shape.
     */
    public static List<Map> getPackagesList(QRLabelDataDTO qrLabelData) {
        return getPackagesList(Collections.singleton(qrLabelData));
    }

    public static List<Map> getPackagesList(Collection<QRLabelDataDTO> qrLabelData) {
        List<Map> dataList = new ArrayList<>();

        for (QRLabelDataDTO data : qrLabelData) {
            Map<String, Object> pack = new HashMap<>();
            pack.put(SHIPPING_ID_DATA_NAME, data.getId());
            dataList.add(pack);
        }
        return dataList;
    }
}
