// Stand-in for LiteOrm's ColumnsValue (com.litesuits.orm): columns and the values an update sets.
package com.litesuits.orm.db.model;

public class ColumnsValue {
    public final String[] columns;
    public final Object[] values;

    public ColumnsValue(String[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }
}
