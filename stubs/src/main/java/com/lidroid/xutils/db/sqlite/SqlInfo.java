// Stand-in for xUtils' raw SQL holder. The project only passes it through and builds none, so it
// holds no statement (DbUtils refuses it with a DbException).
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {
}
