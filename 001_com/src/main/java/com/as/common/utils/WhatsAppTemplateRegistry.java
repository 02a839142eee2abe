package com.as.common.utils;

import com.as.common.whatsAppMessages.WhatsAppTemplate;
import com.as.common.whatsAppMessages.WhatsAppTemplateResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created single registry of templates, looked up by template name.
 */
public final class WhatsAppTemplateRegistry {
	private static WhatsAppTemplateRegistry instance;

	private final Map<String, WhatsAppTemplate> entries = new HashMap<>();

	private WhatsAppTemplateRegistry() {
		// Hide
	}

	public static WhatsAppTemplateRegistry getInstance() {
		if (instance == null) {
			instance = new WhatsAppTemplateRegistry();
		}

		return instance;
	}

	/**
	 * Replaces all entries. Null or empty data leaves the registry empty, and for a duplicate name
	 * the later template wins.
	 */
	public final void load(WhatsAppTemplateResponse response) {
		List<WhatsAppTemplate> templates = response.getData();
		entries.clear();

		if (templates != null && !templates.isEmpty()) {
			templates.forEach(template -> entries.put(template.getName(), template));
		}
	}

	/**
	 * Returns the live map, so changes made by the caller alter the registry.
	 */
	public final Map<String, WhatsAppTemplate> getEntries() {
		return entries;
	}

	public final WhatsAppTemplate getByName(String name) {
		return entries.get(name);
	}
}
