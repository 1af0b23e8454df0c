/*
 * Builds a TagConfigTemplateJson from a name, comment, date and configuration, keeping the date as
 * its DateTime toString text and the configuration bytes as Base64.
 */
package de.evlavan.setuptool.templates;

import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import java.util.Base64;

import org.joda.time.DateTime;

/**
 * Builds templates from tag configurations.
 */
public class TagConfigTemplateJsonUtils {

	public static TagConfigTemplateJson toJson(String name, String comment, DateTime date, TagConfigGeneric config) {
		TagConfigTemplateJson json = new TagConfigTemplateJson();
		json.name = name;
		json.comment = comment;
		json.date = date.toString();
		json.configBytes = Base64.getEncoder().encodeToString(config.toBytes());
		return json;
	}
}
