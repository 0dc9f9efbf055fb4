// Stand-in for LiteOrm's AssignType (com.litesuits.orm): who assigns a primary key.
package com.litesuits.orm.db.enums;

public enum AssignType {
    AUTO_INCREMENT, BY_MYSELF
}
