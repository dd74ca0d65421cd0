package com.tortadex.driver

/**
 * The application class of the manifest; everything it sets up is in BaseApplication.
 */
open class DriverApplication : BaseApplication()
