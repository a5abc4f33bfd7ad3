/*
 * Holds one typed Property per RegionIndexValue column, used to build query conditions and to
 * supply the cursor keys the container binds with. It also resolves column names back to those
 * Properties. PROPERTY_CONVERTER exposes that lookup for content-provider code.
 */
package com.chinamobile.gz.mobileom.db.tables;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class RegionIndexValue_Table {

    /**
     * Delegates to getProperty, so an unknown column name throws IllegalArgumentException here
     * too.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public final com.raizlabs.android.dbflow.sql.language.property.IProperty fromName(String columnName) {
            return getProperty(columnName);
        }
    };






    /**
     * The Long type parameter matches the Long type the container registers for id, while every
     * other column is String.
     */
    public static final Property<Long> id = new Property<Long>(RegionIndexValue.class, "id");

    public static final Property<String> userId = new Property<String>(RegionIndexValue.class, "userId");

    public static final Property<String> indId = new Property<String>(RegionIndexValue.class, "indId");

    public static final Property<String> regionId = new Property<String>(RegionIndexValue.class, "regionId");

    public static final Property<String> regionName = new Property<String>(RegionIndexValue.class, "regionName");

    public static final Property<String> curVal = new Property<String>(RegionIndexValue.class, "curVal");

    public static final Property<String> synRatio = new Property<String>(RegionIndexValue.class, "synRatio");

    public static final Property<String> cycleRatio = new Property<String>(RegionIndexValue.class, "cycleRatio");

    public static final Property<String> synRatioDir = new Property<String>(RegionIndexValue.class, "synRatioDir");

    public static final Property<String> cycleRatioDir = new Property<String>(RegionIndexValue.class, "cycleRatioDir");

    public static final Property<String> eventTime = new Property<String>(RegionIndexValue.class, "eventTime");

    /**
     * Returns a new array on each call, in the same order as the container's columnMap: id first,
     * eventTime last.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{id,userId,indId,regionId,regionName,curVal,synRatio,cycleRatio,synRatioDir,cycleRatioDir,eventTime};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded wraps an unquoted name in backticks, so both a plain and a backtick-quoted
        // name match the case labels below, which are all quoted.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
                case "`id`":
                return id;

                case "`userId`":
                return userId;

                case "`indId`":
                return indId;

                case "`regionId`":
                return regionId;

                case "`regionName`":
                return regionName;

                case "`curVal`":
                return curVal;

                case "`synRatio`":
                return synRatio;

                case "`cycleRatio`":
                return cycleRatio;

                case "`synRatioDir`":
                return synRatioDir;

                case "`cycleRatioDir`":
                return cycleRatioDir;

                case "`eventTime`":
                return eventTime;

            // String switch matching is exact and case-sensitive, so a name that differs only in
            // case, such as UserId, lands here.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
