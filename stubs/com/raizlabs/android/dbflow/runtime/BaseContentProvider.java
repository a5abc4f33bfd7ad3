// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): only the PropertyConverter the generated
// *_Table classes declare (the app has no DBFlow content provider).
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
