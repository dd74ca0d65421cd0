/*
 * Short app codes that PackageAppNames maps package names to, with UNK for any other package.
 */
package com.quanerex.android.security.attestation.playIntegrity.utils;

public enum AppName {
    ML,
    MP,
    MED,
    MEL,
    MEC,
    MLT,
    MPT,
    MEDT,
    MELT,
    MECT,
    MGH,
    MGHT,
    UNK
}
