/*
 * Defines one typed column property per RegionIndexInfo column and resolves column names back to
 * those properties for queries and for the adapters. getAllColumnProperties and getProperty list
 * the same six columns in table order, and both must change together when a column is added.
 */
package com.chinamobile.gz.mobileom.db.tables;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class RegionIndexInfo_Table {
  /**
   * Lets a content provider turn a column name into a property by delegating to getProperty, so an
   * unknown name throws the same exception.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return RegionIndexInfo_Table.getProperty(columnName);
    }
  };

  public static final Property<Long> id = new Property<Long>(RegionIndexInfo.class, "id");

  public static final Property<String> userId = new Property<String>(RegionIndexInfo.class, "userId");

  public static final Property<String> indId = new Property<String>(RegionIndexInfo.class, "indId");

  public static final Property<String> indName = new Property<String>(RegionIndexInfo.class, "indName");

  /**
   * indicatorGraphType gets an IntProperty rather than a Property<Integer>, matching the primitive
   * int field.
   */
  public static final IntProperty indicatorGraphType = new IntProperty(RegionIndexInfo.class, "indicatorGraphType");

  public static final Property<String> indUnit = new Property<String>(RegionIndexInfo.class, "indUnit");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, in the same column order as the creation query.
    return new IProperty[]{id, userId, indId, indName, indicatorGraphType, indUnit};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are normalized to backtick-quoted form so plain and quoted input reach the same case;
    // e.g. indId becomes `indId`.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`userId`":{
        return userId;
      }
      case "`indId`":{
        return indId;
      }
      case "`indName`":{
        return indName;
      }
      case "`indicatorGraphType`":{
        return indicatorGraphType;
      }
      case "`indUnit`":{
        return indUnit;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
