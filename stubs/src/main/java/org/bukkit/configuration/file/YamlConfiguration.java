// Stand-in for the Bukkit API, because none is served here: SnakeYAML reads and writes, keys are compared as text.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
	private final Map<String, Object> root = new LinkedHashMap<String, Object>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if(file.isFile()) {
			try(Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Object o = new Yaml().load(r);
				if(o instanceof Map)
					config.root.putAll(textKeys((Map<?, ?>) o));
			} catch(IOException | YAMLException e) {
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	private static Map<String, Object> textKeys(Map<?, ?> map) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for(Map.Entry<?, ?> e : map.entrySet())
			m.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? textKeys((Map<?, ?>) e.getValue()) : e.getValue());
		return m;
	}

	/**
	 * A nested section comes back as a plain Map here, where Bukkit gives a ConfigurationSection.
	 */
	public Object get(String path) {
		Object o = root;
		for(String key : path.split("\\.")) {
			if(!(o instanceof Map))
				return null;
			o = ((Map<?, ?>) o).get(key);
		}
		return o;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * Setting null stores null here; Bukkit removes the key.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> m = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(m.get(keys[i]) instanceof Map))
				m.put(keys[i], new LinkedHashMap<String, Object>());
			m = (Map<String, Object>) m.get(keys[i]);
		}
		m.put(keys[keys.length - 1], value);
	}

	/**
	 * Creates no parent folders here, unlike Bukkit, which creates them first.
	 */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, w);
		}
	}
}
