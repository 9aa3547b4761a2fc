/*
 * Stand-in for the host platform: the type of a record, named by its entity; its properties are
 * those the record holds.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import java.util.Collections;
import java.util.Map;

public class DynamicObjectType {

    private final String name;
    private final Map<String, Object> properties;

    public DynamicObjectType(String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
