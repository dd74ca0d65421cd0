/*
 * Mutable model of the fallback settings nested in ScreenlockStatus, filled by Gson from
 * snake_case keys. Every field is a boxed type, so a key missing from the JSON leaves it null
 * rather than zero or false. Value equality and the hash cover the same ten fields, which lets two
 * parsed copies be compared.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class FallbackStatus implements Serializable {

    private static final long serialVersionUID = 3890173151521439167L;

    /**
     * The two lock values here are strings, while ScreenlockStatus parses the same key names as
     * Boolean.
     */
    @SerializedName("app_lock")
    private String appLock;

    @SerializedName("flow_lock")
    private String flowLock;

    @SerializedName("required_facetec")
    private Boolean requiredFacetec;

    /**
     * Counts, percentages and day retries are all Long, so callers that unbox them must handle
     * null first.
     */
    @SerializedName("biometric_threshold_min_count")
    private Long biometricThresholdMinCount;

    @SerializedName("biometric_threshold_percentage")
    private Long biometricThresholdPercentage;

    @SerializedName("biometric_threshold_mixed_use_percentage")
    private Long biometricThresholdMixedUsePercentage;

    @SerializedName("basic_screenlock_threshold_min_count")
    private Long basicScreenlockThresholdMinCount;

    @SerializedName("basic_screenlock_days_retry")
    private Long basicScreenlockDaysRetry;

    @SerializedName("mixed_use_days_retry")
    private Long mixedUseDaysRetry;

    @SerializedName("biometric_threshold_without_facetec_percentage")
    private Long biometricThresholdWithoutFacetecPercentage;

    public String getAppLock() {
        return appLock;
    }

    public Long getBasicScreenlockDaysRetry() {
        return basicScreenlockDaysRetry;
    }

    public Long getBasicScreenlockThresholdMinCount() {
        return basicScreenlockThresholdMinCount;
    }

    public Long getBiometricThresholdMinCount() {
        return biometricThresholdMinCount;
    }

    public Long getBiometricThresholdMixedUsePercentage() {
        return biometricThresholdMixedUsePercentage;
    }

    public Long getBiometricThresholdPercentage() {
        return biometricThresholdPercentage;
    }

    public Long getBiometricThresholdWithoutFacetecPercentage() {
        return biometricThresholdWithoutFacetecPercentage;
    }

    public String getFlowLock() {
        return flowLock;
    }

    public Long getMixedUseDaysRetry() {
        return mixedUseDaysRetry;
    }

    public Boolean getRequiredFacetec() {
        return requiredFacetec;
    }

    /**
     * Two instances are equal only when all ten fields match pairwise. Objects.equals treats two
     * nulls as equal, so two empty instances are equal, but appLock "a" against null is not.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // The exact-class check means an instance of a subclass is never equal to a
        // FallbackStatus, even with identical fields.
        if (object == null || getClass() != object.getClass()) return false;
        FallbackStatus fallbackStatus = (FallbackStatus) object;
        return Objects.equals(appLock, fallbackStatus.appLock) &&
                Objects.equals(flowLock, fallbackStatus.flowLock) &&
                Objects.equals(requiredFacetec, fallbackStatus.requiredFacetec) &&
                Objects.equals(biometricThresholdMinCount, fallbackStatus.biometricThresholdMinCount) &&
                Objects.equals(biometricThresholdPercentage, fallbackStatus.biometricThresholdPercentage) &&
                Objects.equals(biometricThresholdMixedUsePercentage, fallbackStatus.biometricThresholdMixedUsePercentage) &&
                Objects.equals(basicScreenlockThresholdMinCount, fallbackStatus.basicScreenlockThresholdMinCount) &&
                Objects.equals(basicScreenlockDaysRetry, fallbackStatus.basicScreenlockDaysRetry) &&
                Objects.equals(mixedUseDaysRetry, fallbackStatus.mixedUseDaysRetry) &&
                Objects.equals(biometricThresholdWithoutFacetecPercentage, fallbackStatus.biometricThresholdWithoutFacetecPercentage);
    }

    /**
     * Hashes the same ten fields as equals, so equal objects give equal hashes. Null fields are
     * allowed in Objects.hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(appLock, flowLock, requiredFacetec, biometricThresholdMinCount, biometricThresholdPercentage, biometricThresholdMixedUsePercentage, basicScreenlockThresholdMinCount, basicScreenlockDaysRetry, mixedUseDaysRetry, biometricThresholdWithoutFacetecPercentage);
    }

    /**
     * Setters change fields that feed equals and hashCode. An instance changed after being stored
     * in a hash-based collection will no longer be found under its old hash.
     */
    public void setAppLock(String appLock) {
        this.appLock = appLock;
    }

    public void setBasicScreenlockDaysRetry(Long basicScreenlockDaysRetry) {
        this.basicScreenlockDaysRetry = basicScreenlockDaysRetry;
    }

    public void setBasicScreenlockThresholdMinCount(Long basicScreenlockThresholdMinCount) {
        this.basicScreenlockThresholdMinCount = basicScreenlockThresholdMinCount;
    }

    public void setBiometricThresholdMinCount(Long biometricThresholdMinCount) {
        this.biometricThresholdMinCount = biometricThresholdMinCount;
    }

    public void setBiometricThresholdMixedUsePercentage(Long biometricThresholdMixedUsePercentage) {
        this.biometricThresholdMixedUsePercentage = biometricThresholdMixedUsePercentage;
    }

    public void setBiometricThresholdPercentage(Long biometricThresholdPercentage) {
        this.biometricThresholdPercentage = biometricThresholdPercentage;
    }

    public void setBiometricThresholdWithoutFacetecPercentage(Long biometricThresholdWithoutFacetecPercentage) {
        this.biometricThresholdWithoutFacetecPercentage = biometricThresholdWithoutFacetecPercentage;
    }

    public void setFlowLock(String flowLock) {
        this.flowLock = flowLock;
    }

    public void setMixedUseDaysRetry(Long mixedUseDaysRetry) {
        this.mixedUseDaysRetry = mixedUseDaysRetry;
    }

    public void setRequiredFacetec(Boolean requiredFacetec) {
        this.requiredFacetec = requiredFacetec;
    }
}
