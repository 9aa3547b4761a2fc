/*
 * Stand-in for the host platform: a data set being grouped; sum adds up a column per group and
 * finish gives the groups (in order of first appearance) as a data set of the group and sum columns.
 */
package kd.bos.algo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupbyDataSet {

    private final DataSet source;
    private final String[] fields;
    private final List<String> sums = new ArrayList<>();

    GroupbyDataSet(DataSet source, String[] fields) {
        this.source = source;
        this.fields = fields;
    }

    /** Adds the sum of a column to each group (nulls are skipped). */
    public GroupbyDataSet sum(String field) {
        sums.add(field);
        return this;
    }

    public DataSet finish() {
        int[] keys = Arrays.stream(fields).mapToInt(source::indexOf).toArray();
        int[] summed = sums.stream().mapToInt(source::indexOf).toArray();
        Map<List<Object>, Object[]> groups = new LinkedHashMap<>();
        for (Object[] row : source.remaining()) {
            List<Object> key = new ArrayList<>();
            for (int k : keys) {
                key.add(row[k]);
            }
            Object[] out = groups.computeIfAbsent(key, x -> {
                Object[] o = new Object[keys.length + summed.length];
                for (int i = 0; i < keys.length; i++) {
                    o[i] = x.get(i);
                }
                return o;
            });
            for (int i = 0; i < summed.length; i++) {
                BigDecimal value = DataSet.toDecimal(row[summed[i]]);
                BigDecimal total = (BigDecimal) out[keys.length + i];
                if (value != null) {
                    out[keys.length + i] = total == null ? value : total.add(value);
                }
            }
        }
        List<String> labels = new ArrayList<>(Arrays.asList(fields));
        labels.addAll(sums);
        return new DataSet(labels, new ArrayList<>(groups.values()), source.connection());
    }
}
