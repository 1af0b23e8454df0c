package de.evlavan.setuptool.templates;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's templates, kept as a JSON array in one file.
 */
public class TemplateStore {
	private final File file;

	public TemplateStore(File file) {
		this.file = file;
	}

	public static File getDefaultTemplateStoreFile() {
		// Reads user.home at each call, so changing the property later moves the store.
		return new File(System.getProperty("user.home") + "/setuptool-templates.json");
	}

	/**
	 * Empty until the first template is stored.
	 */
	public List<TagConfigTemplateJson> getAll() throws IOException {
		if (!file.exists()) {
			return new ArrayList<>();
		}
		TagConfigTemplateJson[] templates = TagConfigJsonUtils.read(file, TagConfigTemplateJson[].class);
		// A file holding JSON null also gives an empty list; the ArrayList copy lets store add and
		// remove.
		return templates == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(templates));
	}

	public TagConfigTemplateJson findByName(String name) throws IOException {
		for (TagConfigTemplateJson t : getAll()) {
			// The first match wins when names repeat; a stored template without a name throws
			// NullPointerException here.
			if (t.name.equals(name)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * With replace, a template of the same name gives way to the new one; otherwise both are kept.
	 */
	public void store(TagConfigTemplateJson template, boolean replace) throws IOException {
		// The whole array is read and written back on every store.
		List<TagConfigTemplateJson> templates = getAll();
		if (replace) {
			templates.removeIf(t -> t.name.equals(template.name));
		}
		templates.add(template);
		TagConfigJsonUtils.write(templates, file);
	}
}
