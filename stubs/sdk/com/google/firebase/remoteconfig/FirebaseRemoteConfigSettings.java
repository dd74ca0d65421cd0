package com.google.firebase.remoteconfig;

/** Stand-in (see FirebaseRemoteConfig): the settings a fetch runs with. */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
