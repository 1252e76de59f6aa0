/*
 * Holds an in-memory copy of one YAML file, loaded at construction, so edits made on disk
 * afterwards aren't seen; setValue rewrites the whole copy to disk after creating the folders.
 */
package me.TelviLin.CustomChat.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file, read when created. Paths are dotted; setValue saves the file at once.
 */
public class FileManager {

	private File file;
	private YamlConfiguration config;
	
	public FileManager(String folder, String name) {
		file = new File(folder, name);
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public String getString(String path) {
		return config.getString(path);
	}
	
	public Object getObject(String path) {
		return config.get(path);
	}
	
	public boolean getBoolean(String path) {
		return config.getBoolean(path);
	}
	
	/**
	 * A failed save is only printed, so the new value stays in memory but not on disk.
	 */
	public void setValue(String path, Object value) {
		config.set(path, value);
		try {
			file.getParentFile().mkdirs();
			config.save(file);
		} catch (IOException e) { e.printStackTrace(); }
	}
}
