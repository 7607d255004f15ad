// Stand-in for xUtils' query builder: the entity class to read, and its ordering.
package com.lidroid.xutils.db.sqlite;

public class Selector {
  private final Class<?> entityType;
  private String orderBy;

  private Selector(Class<?> entityType) {
    this.entityType = entityType;
  }

  public static Selector from(Class<?> entityType) {
    return new Selector(entityType);
  }

  /** desc true orders descending; further calls add later sort keys. */
  public Selector orderBy(String columnName, boolean desc) {
    String term = columnName + (desc ? " DESC" : " ASC");
    orderBy = orderBy == null ? term : orderBy + ", " + term;
    return this;
  }

  public Class<?> getEntityType() {
    return entityType;
  }

  /** The ORDER BY clause without the keywords, or null. */
  public String getOrderBy() {
    return orderBy;
  }
}
