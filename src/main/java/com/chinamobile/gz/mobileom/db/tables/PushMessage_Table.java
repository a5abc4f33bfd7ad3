/*
 * Typed column descriptors for the PushMessage table, shared as static constants by the adapter
 * and the container adapter. getProperty maps a column name back to its descriptor, and
 * PROPERTY_CONVERTER exposes that lookup to content providers.
 */
package com.chinamobile.gz.mobileom.db.tables;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PushMessage_Table {
  public static final Property<Long> id = new Property<Long>(PushMessage.class, "id");

  public static final Property<String> userId = new Property<String>(PushMessage.class, "userId");

  public static final Property<String> Mesnew = new Property<String>(PushMessage.class, "Mesnew");

  public static final Property<String> content = new Property<String>(PushMessage.class, "content");

  public static final Property<String> mesType = new Property<String>(PushMessage.class, "mesType");

  /**
   * Gives a new array on each call, in the same column order as the table's insert queries.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,userId,Mesnew,content,mesType};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  /**
   * The name is quoted with backticks before matching, so id and `id` both resolve; matching is
   * case-sensitive, so mesnew does not find Mesnew.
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
      case "`Mesnew`": {
        return Mesnew;
      }
      case "`content`": {
        return content;
      }
      case "`mesType`": {
        return mesType;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
