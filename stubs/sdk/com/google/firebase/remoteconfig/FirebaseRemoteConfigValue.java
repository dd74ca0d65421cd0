package com.google.firebase.remoteconfig;

/** Stand-in (see FirebaseRemoteConfig): one remote config value. */
public interface FirebaseRemoteConfigValue {
    String asString();
}
