/*
 * Lazily created, process-wide catalog for the "Device" team that defines two properties, "ksuuid"
 * and "DEVICE_ID". Both are registered through a DataDefinitionsCreator when the single instance
 * is built. getInstance creates that instance under a class lock, and getPropertyIDByString maps
 * the two literal strings back to the PropertyId objects the definitions are keyed by.
 */
package com.quanerex.android.devices_sdk.devices.storage.local;

import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

public final class DeviceCatalog implements TeamCatalogInterface {

    private static DeviceCatalog instance;
    private final PropertyId propertyKSUUID;
    private final PropertyId propertyDeviceId;
    private final TeamId teamId;
    private final DataDefinitionsCreatorInterface dataDefinitionsCreator;
    private Map<PropertyId, DataDefinition> dataDefinitions;
    private static final String KSUUID_STRING = "ksuuid";


    private DeviceCatalog(){
        this.propertyKSUUID = new PropertyId(KSUUID_STRING);
        this.propertyDeviceId = new PropertyId("DEVICE_ID");
        this.teamId = new TeamId("Device");
        this.dataDefinitionsCreator = new DataDefinitionsCreator(teamId);

        // Runs last so that the property ids, team id and creator it uses are already assigned.
        createDataDefinitions();

    }

    private void createDataDefinitions() {
        dataDefinitionsCreator.addDataDefinition(propertyKSUUID,"KeyStore uid");
        dataDefinitionsCreator.addDataDefinition(propertyDeviceId,"Device id");
        dataDefinitions = dataDefinitionsCreator.getDataDefinitions();
    }

    public static DeviceCatalog getInstance() {
        // Locking on the class means concurrent first calls build only one catalog.
        synchronized (DeviceCatalog.class) {
            if (instance == null) {
                instance = new DeviceCatalog();
            }
        }
        return instance;
    }

    @Override
    public PropertyId getPropertyIDByString(String stringId) {
        // Matching is exact and case-sensitive: "ksuuid" returns the KSUUID id, "KSUUID" returns
        // null, and a null argument throws NullPointerException.
        if(stringId.equals(KSUUID_STRING)){
            return this.propertyKSUUID;
        } else if(stringId.equals("DEVICE_ID")){
            return this.propertyDeviceId;
        }
        return null;
    }

    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        return this.dataDefinitions;
    }

    @Override
    public TeamId getTeamId() {
        return this.teamId;
    }
}
