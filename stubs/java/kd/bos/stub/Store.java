/*
 * Stand-in for the host platform's data service: one in-memory store of records by entity, behind
 * the stand-in service helpers. Tests and the example put records in through save and empty it
 * with clear. Two entity names that the library reads for one table share it.
 */
package kd.bos.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public final class Store {

    private static final Map<String, String> TABLES = new HashMap<>();
    private static final Map<String, Map<Object, DynamicObject>> RECORDS = new HashMap<>();
    private static final AtomicLong IDS = new AtomicLong(100000L);

    static {
        TABLES.put("bei_transdetail", "ifm_transdetail");
        TABLES.put("bd_accountbanks", "am_accountbank");
    }

    private Store() {
    }

    private static Map<Object, DynamicObject> table(String entity) {
        return RECORDS.computeIfAbsent(TABLES.getOrDefault(entity, entity), k -> new LinkedHashMap<>());
    }

    /** Empties the store. */
    public static synchronized void clear() {
        RECORDS.clear();
    }

    /**
     * Saves copies of the records under their entity; a record or entry row without an id gets a new one. A record
     * already stored keeps the properties the saved one does not hold (a partial load saved back).
     */
    public static synchronized void save(DynamicObject... records) {
        for (DynamicObject record : records) {
            giveIds(record);
            String entity = record.getDataEntityType().getName();
            DynamicObject copy = record.copy(entity, null);
            DynamicObject stored = table(entity).get(record.getPkValue());
            if (stored != null) {
                Map<String, Object> held = record.getDataEntityType().getProperties();
                stored.getDataEntityType().getProperties().forEach((k, v) -> {
                    if (!held.containsKey(k)) {
                        copy.set(k, v);
                    }
                });
            }
            table(entity).put(record.getPkValue(), copy);
        }
    }

    private static void giveIds(DynamicObject record) {
        Object id = record.getPkValue();
        if (id == null || (id instanceof Number && ((Number) id).longValue() == 0L)) {
            record.set("id", IDS.incrementAndGet());
        }
        for (Object value : record.getDataEntityType().getProperties().values()) {
            if (value instanceof DynamicObjectCollection) {
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    giveIds(row);
                }
            }
        }
    }

    /** Removes the records with these ids. */
    public static synchronized void delete(String entity, Object... ids) {
        table(entity).keySet().removeAll(Arrays.asList(ids));
    }

    /** Copies of the records that meet every filter, keeping the listed fields ("a.b" keeps a) when given. */
    public static synchronized List<DynamicObject> load(String entity, String fields, QFilter[] filters) {
        Set<String> keep = null;
        if (fields != null && !fields.trim().isEmpty()) {
            keep = Arrays.stream(fields.split(",")).map(String::trim)
                .map(f -> f.indexOf('.') > 0 ? f.substring(0, f.indexOf('.')) : f).collect(Collectors.toSet());
        }
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject record : table(entity).values()) {
            if (filters == null || Arrays.stream(filters).allMatch(f -> f == null || f.test(record))) {
                result.add(record.copy(entity, keep));
            }
        }
        return result;
    }

    /** Copies of the records with these ids, in the order given; missing ids are left out. */
    public static synchronized List<DynamicObject> load(String entity, Object[] ids) {
        Map<Object, DynamicObject> table = table(entity);
        List<DynamicObject> result = new ArrayList<>();
        for (Object id : new LinkedHashSet<>(Arrays.asList(ids))) {
            table.values().stream().filter(r -> new QFilter("id", "=", id).test(r)).findFirst()
                .ifPresent(r -> result.add(r.copy(entity, null)));
        }
        return result;
    }

    /** Flat rows: each selected name is a key, a reference gives its id; ordered by "f [desc], ..." and cut to top when positive. */
    public static DynamicObjectCollection query(String entity, String fields, QFilter[] filters, String orderBy, int top) {
        List<DynamicObject> records = load(entity, null, filters);
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            Comparator<DynamicObject> order = null;
            for (String part : orderBy.split(",")) {
                String[] words = part.trim().split("\\s+");
                Comparator<DynamicObject> c = Comparator.comparing(r -> (Comparable) QFilter.valueOf(r, words[0]),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
                if (words.length > 1 && "desc".equalsIgnoreCase(words[1])) {
                    c = c.reversed();
                }
                order = order == null ? c : order.thenComparing(c);
            }
            records.sort(order);
        }
        if (top > 0 && records.size() > top) {
            records = records.subList(0, top);
        }
        DynamicObjectCollection rows = new DynamicObjectCollection(entity);
        List<String> names = fields == null ? Collections.emptyList()
            : Arrays.stream(fields.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        for (DynamicObject record : records) {
            DynamicObject row = new DynamicObject(entity);
            for (String name : names) {
                row.set(name, QFilter.valueOf(record, name));
            }
            rows.add(row);
        }
        return rows;
    }
}
