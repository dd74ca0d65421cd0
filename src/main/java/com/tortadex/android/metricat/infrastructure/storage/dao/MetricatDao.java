package com.tortadex.android.metricat.infrastructure.storage.dao;

import com.tortadex.android.metricat.infrastructure.storage.model.MetricatEntity;

import java.util.List;

/**
 * The queries over METRIC_DATA that the repository runs; MetricatDaoImpl implements them.
 */
public interface MetricatDao {
    void insert(MetricatEntity entity);

    void deleteAll();

    void deleteByTimestamps(List<Long> timestamps);

    List<MetricatEntity> getAllMetrics();
}
