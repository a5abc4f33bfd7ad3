// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): holds the context and the databases of
// com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder, which init loads by name.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

public class FlowManager {

    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static DatabaseHolder holder;

    /** Loads the generated holder; a second init (a new application) closes the databases of the first. */
    public static synchronized void init(FlowConfig flowConfig) {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
            holder = null;
        }
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w("FlowManager", "No " + GENERATED_HOLDER + ": no database is registered", e);
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("The context of FlowManager is null. Call FlowManager.init() first");
        }
        return config.getContext();
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder == null ? null : holder.getDatabase(databaseClass);
        // DBFlow throws InvalidDBConfiguration here and in getDatabaseForTable, not
        // IllegalStateException.
        if (definition == null) {
            throw new IllegalStateException("Database " + databaseClass.getName() + " is not registered");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder == null ? null : holder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalStateException("Table " + table.getName() + " is in no registered database");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static <T> ModelContainerAdapter<T> getContainerAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelContainerAdapterForTable(table);
    }
}
