/*
 * Converts one tag configuration to and from a pretty-printed JSON file. toJson keeps the tag id
 * and the configuration's bytes as Base64 text, and writeJson and readJson go through the shared
 * read and write helpers, which open the file as UTF-8 and use the one Gson instance. read turns
 * Gson parse errors into IOException, so callers handle a single exception type for files that are
 * unreadable or malformed.
 */
package de.evlavan.setuptool.templates;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Reads and writes the JSON file of one tag configuration.
 */
public class TagConfigJsonUtils {
	/**
	 * One instance serves all reads and writes; pretty printing keeps the files readable by hand.
	 */
	static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static TagConfigJson toJson(TagId tagId, TagConfigGeneric config) {
		TagConfigJson json = new TagConfigJson();
		json.tagId = tagId.getValue();
		json.configBytes = Base64.getEncoder().encodeToString(config.toBytes());
		return json;
	}

	public static TagConfigJson readJson(File file) throws IOException {
		TagConfigJson json = read(file, TagConfigJson.class);
		// Gson returns null for an empty file, so an empty file and a file lacking configBytes
		// both end up as this IOException instead of a half-filled object.
		if (json == null || json.configBytes == null) {
			throw new IOException("no tag configuration in " + file);
		}
		return json;
	}

	public static void writeJson(TagConfigJson json, File file) throws IOException {
		write(json, file);
	}

	/**
	 * Malformed JSON is reported as an IOException, like a file that can't be read.
	 */
	static <T> T read(File file, Class<T> type) throws IOException {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return GSON.fromJson(reader, type);
		} catch (JsonParseException e) {
			throw new IOException("not a tag configuration file: " + file, e);
		}
	}

	static void write(Object json, File file) throws IOException {
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			GSON.toJson(json, writer);
		}
	}
}
