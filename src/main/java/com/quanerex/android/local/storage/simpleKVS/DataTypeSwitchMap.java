/*
 * Maps each DataType ordinal to a case number from 1 to 5, in the order INT, LONG, FLOAT, STRING,
 * BOOLEAN, so a switch over DataType can index this array; slots for any other constant stay 0.
 */
package com.quanerex.android.local.storage.simpleKVS;

import com.quanerex.android.local.storage.catalog.DataType;

public abstract class DataTypeSwitchMap {
  public static final int[] $SwitchMap$com$mercadolibre$android$local$storage$catalog$DataType;

  static {
    int[] switchMap = new int[DataType.values().length];
    // Swallowing NoSuchFieldError means that if one of these constants is absent at run time, only
    // its slot stays unmapped and class loading continues.
    try {
      switchMap[DataType.INT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[DataType.LONG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[DataType.FLOAT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[DataType.STRING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[DataType.BOOLEAN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$mercadolibre$android$local$storage$catalog$DataType = switchMap;
  }
}
