/*
 * Stand-in for the host platform: one row of a data set, read by column label (case-insensitive).
 */
package kd.bos.algo;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

public class Row {

    private final List<String> labels;
    private final Object[] values;

    Row(List<String> labels, Object[] values) {
        this.labels = labels;
        this.values = values;
    }

    private Object get(String name) {
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).equalsIgnoreCase(name)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException("No column " + name + " in " + labels);
    }

    /** The value as a plain date (not a timestamp), or null. */
    public Date getDate(String name) {
        Object value = get(name);
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof LocalDateTime) {
            return Date.from(((LocalDateTime) value).atZone(ZoneId.systemDefault()).toInstant());
        }
        return null;
    }

    /** The value as a decimal, or null. */
    public BigDecimal getBigDecimal(String name) {
        return DataSet.toDecimal(get(name));
    }
}
