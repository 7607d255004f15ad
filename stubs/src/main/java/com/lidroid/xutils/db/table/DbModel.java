// Stand-in for xUtils' untyped result row. The project reads none of its values; no query here
// produces one (see SqlInfo, DbModelSelector).
package com.lidroid.xutils.db.table;

public class DbModel {
}
