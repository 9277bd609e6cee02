// Stand-in for the Bukkit server API's ConfigurationSection: values and subsections under dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores values in an ordered map, and each dot in a path steps into a nested section, which set
 * creates when absent.
 */
public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof ConfigurationSection ? null : value.toString();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        set(path, section);
        return section;
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            ConfigurationSection parent = getConfigurationSection(path.substring(0, dot));
            (parent == null ? createSection(path.substring(0, dot)) : parent).set(path.substring(dot + 1), value);
        } else if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /** The values as plain nested maps, as they are written to a file. */
    public Map<String, Object> getValues() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) ->
                map.put(key, value instanceof ConfigurationSection ? ((ConfigurationSection) value).getValues() : value));
        return map;
    }

    private Object get(String path) {
        // This stub has no default values, unlike Bukkit, whose sections fall back to their
        // defaults.
        int dot = path.indexOf('.');
        if (dot < 0) {
            return values.get(path);
        }
        ConfigurationSection parent = getConfigurationSection(path.substring(0, dot));
        return parent == null ? null : parent.get(path.substring(dot + 1));
    }
}
