// Stand-in for Bukkit's YAML configuration: values by dotted path.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class FileConfiguration {

    final Map<String, Object> root;

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            // A missing key before the last one throws NullPointerException here, where Bukkit
            // returns null.
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        return (String) get(path);
    }

    public List<String> getStringList(String path) {
        return (List<String>) get(path);
    }
}
