// Stand-in for the Bukkit server API's PluginManager: the plugins present, by name.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private final Map<String, Object> plugins = new HashMap<>();

    public void addPlugin(String name, Object plugin) {
        plugins.put(name, plugin);
    }

    public Object getPlugin(String name) {
        return plugins.get(name);
    }
}
