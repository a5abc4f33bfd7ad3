// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): base of the table classes.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public void insert(DatabaseWrapper wrapper) {
        ((ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass())).insert(this, wrapper);
    }
}
