/*
 * Holds the settings that StorageInitializer builds: the catalog registry plus the key-value and
 * file storage factories. It has value semantics, where equals and hashCode both use catalog, the
 * two factories and debuggable. The only constructor sets debuggable to false.
 */
package com.quanerex.android.local.storage.provider;

import com.quanerex.android.local.storage.catalog.TeamCatalogRegistry;
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileStorageFactory;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsStorageFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Configuration {
    /**
     * Must be non-null. findDefinition casts it to ApplicationCatalog.
     */
    public final TeamCatalogRegistry catalog;
    public final DefaultKvsStorageFactory kvsStorageFactory;
    /**
     * Both factories may be null. equals and hashCode allow for that.
     */
    public final DefaultFileStorageFactory fileStorageFactory;
    public final boolean debuggable;

    /**
     * Only catalog is null-checked, so either factory argument may be null.
     */
    public Configuration(TeamCatalogRegistry catalog, DefaultKvsStorageFactory kvsStorageFactory2, DefaultFileStorageFactory fileStorageFactory2) {
        LandingUtils.checkParameterNotNull(catalog, "catalog");
        this.catalog = catalog;
        this.kvsStorageFactory = kvsStorageFactory2;
        this.fileStorageFactory = fileStorageFactory2;
        this.debuggable = false;
    }

    @Override
    public String toString() {
        // The text is built from the current field values and changes with the catalog and
        // factories' own toString output.
        return "Configuration(catalog=" + this.catalog + ", kvsStorageFactory=" + this.kvsStorageFactory + ", fileStorageFactory=" + this.fileStorageFactory + ", debuggable=" + this.debuggable + ")";
    }

    @Override
    public final int hashCode() {
        // A null factory contributes 0 to the hash. Fields
        // are combined with multiplier 31, in the same order that equals compares them.
        return (((((this.catalog.hashCode() * 31) + (this.kvsStorageFactory == null ? 0 : this.kvsStorageFactory.hashCode())) * 31) + (this.fileStorageFactory == null ? 0 : this.fileStorageFactory.hashCode())) * 31) + (this.debuggable ? 1 : 0);
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in the same order that hashCode combines them, so equal
        // configurations give equal hashes.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Configuration)) {
            return false;
        }
        Configuration configuration = (Configuration) other;
        if (!LandingUtils.equalsNullSafe(this.catalog, configuration.catalog)) {
            return false;
        }
        // Two null factories count as equal, and a null factory never equals a non-null one.
        if (!LandingUtils.equalsNullSafe(this.kvsStorageFactory, configuration.kvsStorageFactory)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.fileStorageFactory, configuration.fileStorageFactory)) {
            return false;
        }
        return this.debuggable == configuration.debuggable;
    }
}
