// Stand-in for xUtils' column query builder. The project only passes it through and builds none,
// so it holds no query (DbUtils refuses it with a DbException).
package com.lidroid.xutils.db.sqlite;

public class DbModelSelector {
}
