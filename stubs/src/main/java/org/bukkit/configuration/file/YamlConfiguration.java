package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration, read with snakeyaml (stubs/, see README). */
public class YamlConfiguration extends FileConfiguration {

    /** Reads the file; a missing or broken file gives an empty configuration, as Bukkit does. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            Object root = new Yaml().load(reader);
            if (root instanceof Map) config.load((Map<?, ?>) root);
        } catch (IOException | RuntimeException ex) {
            System.err.println("Cannot load " + file + ": " + ex);
        }
        return config;
    }
}
