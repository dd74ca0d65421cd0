/*
 * Holds the body of a device registration: the external entity and the device specs, both passed
 * to LandingUtils.checkParameterNotNull, plus an optional transport and an optional metadata list.
 * Equality compares all four fields in order through equalsNullSafe, and hashCode maps a null
 * optional field to 0.
 */
package com.tortadex.android.rtt.network.model.registry;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

@Model
public final class RegistryRequest {

    private final ExternalEntity externalEntity;

    private final DeviceSpecs deviceSpecs;

    /**
     * May be null, because the constructor does not check it.
     */
    private final Transport transport;

    /**
     * May be null, because the constructor does not check it. The caller's list is stored as
     * given.
     */
    private final List<Metadata> metadata;

    /**
     * Only externalEntity and deviceSpecs are checked, so callers may pass null for transport and
     * list.
     */
    public RegistryRequest(ExternalEntity externalEntity, DeviceSpecs deviceSpecs, Transport transport,
        List<Metadata> list) {
        LandingUtils.checkParameterNotNull(externalEntity, "externalEntity");
        LandingUtils.checkParameterNotNull(deviceSpecs, "deviceSpecs");
        this.externalEntity = externalEntity;
        this.deviceSpecs = deviceSpecs;
        this.transport = transport;
        this.metadata = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistryRequest)) {
            return false;
        }
        RegistryRequest registryRequest = (RegistryRequest) obj;
        if (!LandingUtils.equalsNullSafe(this.externalEntity, registryRequest.externalEntity)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.deviceSpecs, registryRequest.deviceSpecs)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.transport, registryRequest.transport)) {
            return false;
        }
        // Because equalsNullSafe is used, two requests that both have null metadata are equal.
        if (!LandingUtils.equalsNullSafe(this.metadata, registryRequest.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The two required fields are hashed without null checks. Each step multiplies the running
        // value by 31 before the next field is added.
        int hashCode = ((this.externalEntity.hashCode() * 31) + this.deviceSpecs.hashCode()) * 31;
        Transport transport = this.transport;
        // A null transport adds 0. With externalEntity hashing to 1 and deviceSpecs to 2, the
        // running value is (1*31 + 2)*31 = 1023, then (1023 + 0)*31 = 31713.
        hashCode = (hashCode + (transport == null ? 0 : transport.hashCode())) * 31;
        List<Metadata> list = this.metadata;
        // A null metadata list also adds 0, so in the example above the result stays 31713.
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        ExternalEntity externalEntity = this.externalEntity;
        DeviceSpecs deviceSpecs = this.deviceSpecs;
        Transport transport = this.transport;
        List<Metadata> list = this.metadata;
        StringBuilder sb = new StringBuilder();
        sb.append("RegistryRequest(externalEntity=");
        sb.append(externalEntity);
        sb.append(", deviceSpecs=");
        sb.append(deviceSpecs);
        sb.append(", transport=");
        sb.append(transport);
        sb.append(", metadata=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
