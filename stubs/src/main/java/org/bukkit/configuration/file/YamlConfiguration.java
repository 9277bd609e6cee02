// Stand-in for the Bukkit server API's YamlConfiguration: SnakeYAML reads and writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                Map<?, ?> map = new Yaml().load(reader);
                if (map != null) {
                    fill(config, map);
                }
            } catch (IOException e) {
                // Bukkit logs this failure and returns an empty configuration; this stub throws
                // instead.
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }

    private static void fill(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            if (value instanceof Map) {
                fill(section.createSection(key.toString()), (Map<?, ?>) value);
            } else {
                section.set(key.toString(), value);
            }
        });
    }

    @Override
    public void save(File file) throws IOException {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(getValues(), writer);
        }
    }
}
