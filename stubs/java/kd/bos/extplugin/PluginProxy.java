/*
 * Stand-in for the host platform: the plug-ins of an extension point, found through
 * java.util.ServiceLoader (META-INF/services/<interface name>).
 */
package kd.bos.extplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Function;

public class PluginProxy<T> {

    private final Class<T> type;

    private PluginProxy(Class<T> type) {
        this.type = type;
    }

    public static <T> PluginProxy<T> create(Class<T> type, String name) {
        return new PluginProxy<>(type);
    }

    /** Applies fn to each plug-in found and gives the results in order; empty with none. */
    public <R> List<R> callReplace(Function<T, R> fn) {
        List<R> results = new ArrayList<>();
        for (T plugin : ServiceLoader.load(type)) {
            results.add(fn.apply(plugin));
        }
        return results;
    }
}
