/*
 * Stand-in for the host platform: SQL text built in pieces, with the values of its ? placeholders
 * in order.
 */
package kd.bos.db;

import java.util.ArrayList;
import java.util.List;

public class SqlBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> params = new ArrayList<>();

    /** Adds SQL text and the values of its placeholders, in order. */
    public SqlBuilder append(String sql, List<?> params) {
        this.sql.append(sql);
        if (params != null) {
            this.params.addAll(params);
        }
        return this;
    }

    String getSql() {
        return sql.toString();
    }

    List<Object> getParams() {
        return params;
    }
}
