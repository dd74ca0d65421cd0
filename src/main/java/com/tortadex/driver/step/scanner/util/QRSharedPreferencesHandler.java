/*
 * Keeps scanned QR label data as one JSON map, keyed by string, in the driver's shared
 * preferences. updateQRData serializes the whole map and overwrites the stored string, getQRData
 * parses it back, and removeQRs deletes the entry. getPackagesParam reads the stored map, reduces
 * each label to an id-and-timestamp shipment, and serializes that list as a JSON array string. All
 * members are static, and the private constructor throws so the class cannot be instantiated.
 */
package com.tortadex.driver.step.scanner.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tortadex.driver.step.scanner.model.QRLabelDataDTO;
import com.tortadex.driver.step.scanner.model.QRShipmentDTO;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.quanerex.android.commons.serialization.GsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class QRSharedPreferencesHandler {
  private QRSharedPreferencesHandler() {
    throw new AssertionError("This class must not be instantiated");
  }

  /**
   * The anonymous TypeToken subclass captures the full generic Map type, so Gson builds
   * QRLabelDataDTO values rather than generic maps.
   */
  @SuppressWarnings("unchecked")
  private static Map<String, QRLabelDataDTO> getDataWithQRString(final String qrs) {
    final Map<String, QRLabelDataDTO> qrValues;
    // A null or empty stored string yields null, not an empty map, so callers must null-check the
    // result.
    if (!TextUtils.isEmpty(qrs)) {
      final Type qrType = new TypeToken<Map<String, QRLabelDataDTO>>() { }.getType();
      qrValues = GsonParser.getInstance().fromJson(qrs, qrType);
    } else {
      qrValues = null;
    }

    return qrValues;
  }

  public static String getPackagesParam(Context context) {
    final Collection<QRShipmentDTO> synqueableData = getSynqueableData(context);
    // With nothing stored, the list is empty and Gson writes it as "[]".
    return GsonParser.getInstance().toJson(synqueableData);
  }

  public static Map<String, QRLabelDataDTO> getQRData(Context context) {
    final String serializedQRs = DriverSharedPreferences.getQRData(context);
    return getDataWithQRString(serializedQRs);
  }

  private static Collection<QRShipmentDTO> getSynqueableData(Context context) {
    final Map<String, QRLabelDataDTO> qrValues = getQRData(context);
    final Collection<QRShipmentDTO> shipmentDTOs = new ArrayList<>();
    if (qrValues != null) {
      for (final QRLabelDataDTO dataDTO : qrValues.values()) {
        // Only id and timestamp are carried over and the map keys are dropped; list order follows
        // the map's iteration order.
        final QRShipmentDTO shipmentDTO = new QRShipmentDTO(dataDTO.getId(), dataDTO.getTimestamp());
        shipmentDTOs.add(shipmentDTO);
      }
    }

    return shipmentDTOs;
  }

  public static void updateQRData(Context context, Map<String, QRLabelDataDTO> qrValues) {
    final String qrsSerialized = GsonParser.getInstance().toJson(qrValues);
    DriverSharedPreferences.setQRData(context, qrsSerialized);
  }

  public static void removeQRs(Context context) {
    DriverSharedPreferences.removeQRData(context);
  }
}
