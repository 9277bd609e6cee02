// Stand-in for the Bukkit server API's PluginDescriptionFile: what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream pluginYml) {
        // Bukkit rejects a plugin.yml without name, main or version; this stub checks none.
        yaml = new Yaml().load(pluginYml);
    }

    public String getName() {
        return yaml.get("name").toString();
    }

    public String getMain() {
        return yaml.get("main").toString();
    }

    public String getVersion() {
        return yaml.get("version").toString();
    }

    public Set<String> getCommands() {
        Object commands = yaml.get("commands");
        return commands == null ? Set.of() : ((Map<String, ?>) commands).keySet();
    }
}
