// Stand-in for xUtils' WHERE-clause builder. The project only passes it through and builds none,
// so it holds no condition: a call given one applies to every row of the table.
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {
}
