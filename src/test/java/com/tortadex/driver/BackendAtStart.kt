package com.tortadex.driver

import backend.Backend
import org.junit.AfterClass
import org.junit.BeforeClass

/**
 * A test class whose backend stand-in runs before the app's own start: Robolectric runs a class's @BeforeClass before
 * it creates the Application, whose start already calls the backend (attestation, configuration).
 */
abstract class BackendAtStart {

    companion object {
        @JvmStatic
        lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
        }

        @JvmStatic
        @AfterClass
        fun closeBackend() = backend.close()
    }
}
