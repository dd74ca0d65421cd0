/*
 * Groups five AdministrativeLevelData values (country, state, city, neighborhood, municipality)
 * into one Serializable holder, used as the searchLocation of AddressData. The constructor stores
 * each argument as given and the getters return them. equals, hashCode and toString each walk the
 * five fields in that same order.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class AdministrativeLevelsData implements Serializable {

    private final AdministrativeLevelData country;

    private final AdministrativeLevelData state;

    private final AdministrativeLevelData city;

    private final AdministrativeLevelData neighborhood;

    private final AdministrativeLevelData municipality;

    /**
     * No null checks here. Any of the five levels may be missing, and hashCode and toString treat
     * a missing level as 0 and as the text null.
     */
    public AdministrativeLevelsData(AdministrativeLevelData country, AdministrativeLevelData state,
                                    AdministrativeLevelData city, AdministrativeLevelData neighborhood,
                                    AdministrativeLevelData municipality) {
        this.country = country;
        this.state = state;
        this.city = city;
        this.neighborhood = neighborhood;
        this.municipality = municipality;
    }

    /**
     * Checks from country down to municipality and stops at the first level that fails
     * LandingUtils.equalsNullSafe.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdministrativeLevelsData)) {
            return false;
        }
        AdministrativeLevelsData administrativeLevelsData = (AdministrativeLevelsData) obj;
        if (!LandingUtils.equalsNullSafe(this.country, administrativeLevelsData.country)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.state, administrativeLevelsData.state)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.city, administrativeLevelsData.city)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.neighborhood, administrativeLevelsData.neighborhood)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.municipality, administrativeLevelsData.municipality)) {
            return false;
        }
        return true;
    }

    public final AdministrativeLevelData getCity() {
        return this.city;
    }

    public final AdministrativeLevelData getCountry() {
        return this.country;
    }

    public final AdministrativeLevelData getMunicipality() {
        return this.municipality;
    }

    public final AdministrativeLevelData getNeighborhood() {
        return this.neighborhood;
    }

    public final AdministrativeLevelData getState() {
        return this.state;
    }

    /**
     * Works out to c*31^4 + s*31^3 + t*31^2 + n*31 + m over the five level hashes, with null
     * counted as 0. Example: only municipality set, with hash 9, gives 9; only neighborhood set,
     * with hash 9, gives 279.
     */
    @Override
    public int hashCode() {
        AdministrativeLevelData country = this.country;
        // Starts at 0 so that a null municipality adds nothing to the final sum.
        int municipalityHash = 0;
        int countryHash = (country == null ? 0 : country.hashCode()) * 31;
        AdministrativeLevelData state = this.state;
        int stateHash = (countryHash + (state == null ? 0 : state.hashCode())) * 31;
        AdministrativeLevelData city = this.city;
        int cityHash = (stateHash + (city == null ? 0 : city.hashCode())) * 31;
        AdministrativeLevelData neighborhood = this.neighborhood;
        int neighborhoodHash = (cityHash + (neighborhood == null ? 0 : neighborhood.hashCode())) * 31;
        AdministrativeLevelData municipality = this.municipality;
        if (municipality != null) {
            municipalityHash = municipality.hashCode();
        }
        return neighborhoodHash + municipalityHash;
    }

    @Override
    public String toString() {
        AdministrativeLevelData country = this.country;
        AdministrativeLevelData state = this.state;
        AdministrativeLevelData city = this.city;
        AdministrativeLevelData neighborhood = this.neighborhood;
        AdministrativeLevelData municipality = this.municipality;
        // String concatenation prints any null level as null and the others through
        // AdministrativeLevelData.toString.
        return "AdministrativeLevelsData(country=" + country + ", state=" + state + ", city=" + city + ", neighborhood=" + neighborhood + ", municipality=" + municipality + ")";
    }
}
