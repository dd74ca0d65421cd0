package com.tortadex.android.metricat.infrastructure.storage.dao;

/**
 * Declares no methods; the queries are public members of MetricatDaoImpl.
 */
public interface MetricatDao {

}
