/*
 * Stand-in for the host platform: a data record holding property values by name. It is not part
 * of the library; it lets the library run on records a caller puts into the stand-in store.
 */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

/**
 * Holds a record's property values by name in insertion order, under an entity name fixed when the
 * record is created. Every typed getter reads through get, which follows a dotted name through
 * nested records when the whole name is not held, so "company.id" on a bare value gives that
 * value. A nested record reads as its "id" value, and a missing value reads as zero,
 * BigDecimal.ZERO or false. Entry collections are created and stored on first read, and copy
 * recursively duplicates nested records, collections and dates.
 */
public class DynamicObject {

    private final String entityName;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public DynamicObjectType getDataEntityType() {
        return new DynamicObjectType(entityName, values);
    }

    public Object getPkValue() {
        return values.get("id");
    }

    /** Reads a property; a dotted name not held as such follows references ("company.id"). */
    public Object get(String name) {
        if (values.containsKey(name) || name.indexOf('.') < 0) {
            return values.get(name);
        }
        int dot = name.indexOf('.');
        Object ref = values.get(name.substring(0, dot));
        if (ref instanceof DynamicObject) {
            return ((DynamicObject) ref).get(name.substring(dot + 1));
        }
        return "id".equals(name.substring(dot + 1)) ? ref : null;
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        Object v = get(name);
        if (v instanceof LocaleString) {
            return ((LocaleString) v).getLocaleValue();
        }
        if (v instanceof DynamicObject) {
            v = ((DynamicObject) v).getPkValue();
        }
        return v == null ? null : String.valueOf(v);
    }

    public long getLong(String name) {
        Object v = get(name);
        if (v instanceof DynamicObject) {
            v = ((DynamicObject) v).getPkValue();
        }
        if (v == null) {
            return 0L;
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        String s = String.valueOf(v).trim();
        return s.isEmpty() ? 0L : Long.parseLong(s);
    }

    public int getInt(String name) {
        return (int) getLong(name);
    }

    public boolean getBoolean(String name) {
        Object v = get(name);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return v != null && ("1".equals(String.valueOf(v)) || "true".equalsIgnoreCase(String.valueOf(v)));
    }

    public BigDecimal getBigDecimal(String name) {
        Object v = get(name);
        if (v == null) {
            return BigDecimal.ZERO;
        }
        if (v instanceof BigDecimal) {
            return (BigDecimal) v;
        }
        return new BigDecimal(String.valueOf(v));
    }

    public Date getDate(String name) {
        return (Date) get(name);
    }

    /** A reference; a bare id set in its place reads as a record holding only that id. */
    public DynamicObject getDynamicObject(String name) {
        Object v = get(name);
        if (v == null || v instanceof DynamicObject) {
            return (DynamicObject) v;
        }
        DynamicObject ref = new DynamicObject(name);
        ref.set("id", v);
        return ref;
    }

    /** An entry; it is created empty on first use. */
    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        Object v = values.get(name);
        if (!(v instanceof DynamicObjectCollection)) {
            v = new DynamicObjectCollection(name);
            values.put(name, v);
        }
        return (DynamicObjectCollection) v;
    }

    public LocaleString getLocaleString(String name) {
        Object v = get(name);
        return v instanceof LocaleString ? (LocaleString) v : new LocaleString(v == null ? null : String.valueOf(v));
    }

    /** A deep copy under another entity name, keeping the given top-level properties (all when null) and id. */
    public DynamicObject copy(String asEntity, java.util.Set<String> keep) {
        DynamicObject copy = new DynamicObject(asEntity);
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (keep == null || keep.contains(e.getKey()) || "id".equals(e.getKey())) {
                copy.values.put(e.getKey(), copyValue(e.getValue()));
            }
        }
        return copy;
    }

    static Object copyValue(Object v) {
        if (v instanceof DynamicObject) {
            DynamicObject d = (DynamicObject) v;
            return d.copy(d.entityName, null);
        }
        if (v instanceof DynamicObjectCollection) {
            DynamicObjectCollection src = (DynamicObjectCollection) v;
            DynamicObjectCollection c = new DynamicObjectCollection(src.getEntryName());
            for (DynamicObject row : src) {
                c.add((DynamicObject) copyValue(row));
            }
            return c;
        }
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        return v;
    }

    @Override
    public String toString() {
        return entityName + values;
    }
}
