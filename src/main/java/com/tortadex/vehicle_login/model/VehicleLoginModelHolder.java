/*
 * Final class with no members, so it holds no state.
 */
package com.tortadex.vehicle_login.model;

public final class VehicleLoginModelHolder {}
