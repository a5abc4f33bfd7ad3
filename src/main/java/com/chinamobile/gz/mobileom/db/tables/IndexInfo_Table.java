/*
 * Column descriptors for the IndexInfo table, each one a typed DBFlow property that ties an
 * IndexInfo field name to its column so that queries and content-provider code can refer to
 * columns without raw strings. The static fields are built once when the class loads and are
 * shared by every caller. getAllColumnProperties hands the full column set to adapters, and
 * getProperty, or PROPERTY_CONVERTER which delegates to it, turns a column name back into the
 * matching descriptor.
 */
package com.chinamobile.gz.mobileom.db.tables;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class IndexInfo_Table {
  /**
   * Long-typed key column; the other columns except selOrder are typed as String properties.
   */
  public static final Property<Long> id = new Property<Long>(IndexInfo.class, "id");

  public static final Property<String> userId = new Property<String>(IndexInfo.class, "userId");

  public static final Property<String> indId = new Property<String>(IndexInfo.class, "indId");

  public static final Property<String> indName = new Property<String>(IndexInfo.class, "indName");

  public static final Property<String> indUnit = new Property<String>(IndexInfo.class, "indUnit");

  public static final Property<String> indFlag = new Property<String>(IndexInfo.class, "indFlag");

  public static final Property<String> indViewType = new Property<String>(IndexInfo.class, "indViewType");

  public static final Property<String> curVal = new Property<String>(IndexInfo.class, "curVal");

  public static final Property<String> synRatio = new Property<String>(IndexInfo.class, "synRatio");

  public static final Property<String> cycleRatio = new Property<String>(IndexInfo.class, "cycleRatio");

  public static final Property<String> valTime = new Property<String>(IndexInfo.class, "valTime");

  public static final Property<String> lowDimTime = new Property<String>(IndexInfo.class, "lowDimTime");

  public static final Property<String> dimTime = new Property<String>(IndexInfo.class, "dimTime");

  public static final Property<String> synRatioDir = new Property<String>(IndexInfo.class, "synRatioDir");

  public static final Property<String> cycleRatioDir = new Property<String>(IndexInfo.class, "cycleRatioDir");

  public static final Property<String> groupId = new Property<String>(IndexInfo.class, "groupId");

  public static final Property<String> groupName = new Property<String>(IndexInfo.class, "groupName");

  public static final Property<String> parId = new Property<String>(IndexInfo.class, "parId");

  public static final Property<String> parName = new Property<String>(IndexInfo.class, "parName");

  /**
   * The only column typed as an int property, so comparisons against it take int values rather
   * than strings.
   */
  public static final IntProperty selOrder = new IntProperty(IndexInfo.class, "selOrder");

  /**
   * Builds a fresh array on each call, in declaration order, so callers may change their copy
   * without touching the others; the order is id first and selOrder last, twenty entries in all.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,userId,indId,indName,indUnit,indFlag,indViewType,curVal,synRatio,cycleRatio,valTime,lowDimTime,dimTime,synRatioDir,cycleRatioDir,groupId,groupName,parId,parName,selOrder};
  }

  /**
   * Content-provider hook that resolves an incoming column name through getProperty, so an unknown
   * name ends in the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  /**
   * quoteIfNeeded puts the name into its backtick-quoted form before the switch, which is why each
   * case compares with backticks: a plain id and a quoted `id` both resolve to the id property.
   * Matching is case-sensitive, so indname does not find indName.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`indId`": {
        return indId;
      }
      case "`indName`": {
        return indName;
      }
      case "`indUnit`": {
        return indUnit;
      }
      case "`indFlag`": {
        return indFlag;
      }
      case "`indViewType`": {
        return indViewType;
      }
      case "`curVal`": {
        return curVal;
      }
      case "`synRatio`": {
        return synRatio;
      }
      case "`cycleRatio`": {
        return cycleRatio;
      }
      case "`valTime`": {
        return valTime;
      }
      case "`lowDimTime`": {
        return lowDimTime;
      }
      case "`dimTime`": {
        return dimTime;
      }
      case "`synRatioDir`": {
        return synRatioDir;
      }
      case "`cycleRatioDir`": {
        return cycleRatioDir;
      }
      case "`groupId`": {
        return groupId;
      }
      case "`groupName`": {
        return groupName;
      }
      case "`parId`": {
        return parId;
      }
      case "`parName`": {
        return parName;
      }
      case "`selOrder`": {
        return selOrder;
      }
      // Any name outside the twenty listed columns, including one that belongs to another table,
      // is rejected here instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
