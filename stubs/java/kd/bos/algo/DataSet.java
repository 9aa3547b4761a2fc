/*
 * Stand-in for the host platform: the rows of a query, held in memory and read once in order. Like
 * the host's cursor, a query's data set keeps its database connection open until it is closed; the
 * data sets derived from it share that connection.
 */
package kd.bos.algo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DataSet implements AutoCloseable {

    private final List<String> labels;
    private final List<Object[]> rows;
    private final AutoCloseable connection;
    private int next;

    public DataSet(List<String> labels, List<Object[]> rows, AutoCloseable connection) {
        this.labels = labels;
        this.rows = rows;
        this.connection = connection;
    }

    /** Releases the connection (closing it again does nothing). */
    @Override
    public void close() {
        try {
            connection.close();
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public boolean hasNext() {
        return next < rows.size();
    }

    public Row next() {
        return new Row(labels, rows.get(next++));
    }

    /** The remaining rows without repeats (rows equal in every column count once). */
    public DataSet distinct() {
        Set<List<Object>> seen = new LinkedHashSet<>();
        for (Object[] row : rows.subList(next, rows.size())) {
            seen.add(Arrays.asList(row));
        }
        List<Object[]> result = new ArrayList<>();
        for (List<Object> row : seen) {
            result.add(row.toArray());
        }
        return new DataSet(labels, result, connection);
    }

    /** Groups the remaining rows by the given columns. */
    public GroupbyDataSet groupBy(String[] fields) {
        return new GroupbyDataSet(this, fields);
    }

    AutoCloseable connection() {
        return connection;
    }

    List<Object[]> remaining() {
        return rows.subList(next, rows.size());
    }

    int indexOf(String name) {
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No column " + name + " in " + labels);
    }

    static BigDecimal toDecimal(Object value) {
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        return new BigDecimal(value.toString());
    }
}
