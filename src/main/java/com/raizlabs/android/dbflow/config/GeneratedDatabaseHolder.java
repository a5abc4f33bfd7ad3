package com.raizlabs.android.dbflow.config;

/**
 * The database holder that FlowManager.init loads by this name (normally written by DBFlow's
 * annotation processor, which this build does not run): registers the app's only database,
 * CipherDatabase, through its checked-in definition.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new CipherDatabaseCipherDatabase_Database(this);
    }
}
