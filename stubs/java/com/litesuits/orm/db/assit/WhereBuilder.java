// Stand-in for LiteOrm's WhereBuilder (com.litesuits.orm): a WHERE clause with its values as SQL parameters.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    public final Class<?> table;
    final StringBuilder where = new StringBuilder();
    final List<String> args = new ArrayList<>();

    private WhereBuilder(Class<?> table) {
        this.table = table;
    }

    public static WhereBuilder create(Class<?> table) {
        return new WhereBuilder(table);
    }

    public WhereBuilder in(String column, Object[] values) {
        StringBuilder marks = new StringBuilder();
        for (Object v : values) {
            marks.append(marks.length() == 0 ? "?" : ",?");
            args.add(String.valueOf(v));
        }
        return and(column + " IN (" + marks + ")");
    }

    public WhereBuilder equals(String column, Object value) {
        args.add(String.valueOf(value));
        return and(column + "=?");
    }

    /**
     * Each new condition is joined to the previous one with AND automatically here. In LiteOrm,
     * equals and in add no connector, so callers put and() between conditions or use andEquals.
     */
    private WhereBuilder and(String clause) {
        where.append(where.length() == 0 ? "" : " AND ").append(clause);
        return this;
    }

    public String getWhere() {
        return where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
