// Stand-in for LiteOrm's QueryBuilder (com.litesuits.orm): a SELECT on one class's table, with WHERE values as SQL parameters.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    public final Class<T> table;
    String where;
    String[] args;
    String limit;

    public QueryBuilder(Class<T> table) {
        this.table = table;
    }

    public QueryBuilder<T> where(String where, Object[] values) {
        this.where = where;
        this.args = new String[values == null ? 0 : values.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return this;
    }

    /** start 为起始行（从 0 开始），length 为行数 */
    public QueryBuilder<T> limit(int start, int length) {
        this.limit = start + "," + length;
        return this;
    }

    public String getWhere() {
        return where;
    }

    public String[] getArgs() {
        return args;
    }

    public String getLimit() {
        return limit;
    }
}
