/*
 * Keeps one shared in-memory map of WhatsApp message templates, keyed by template name. load fills
 * it from an already parsed response. loadFrom requests the templates itself and parses the body
 * with Jackson, skipping unknown properties. Lookups go through getByName or through the live map
 * that getEntries returns.
 */
package com.as.common.utils;

import com.as.common.messages.MessagingConfig;
import com.as.common.whatsAppMessages.WhatsAppTemplate;
import com.as.common.whatsAppMessages.WhatsAppTemplateResponse;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galratec.common.HttpResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

	public final void load(WhatsAppTemplateResponse response) {
		List<WhatsAppTemplate> templates = response.getData();
		// Clearing first makes each load replace the contents instead of merging into them. A
		// response with no templates leaves the registry empty, and a later template with a
		// repeated name overwrites the earlier one.
		entries.clear();

		if (templates != null && !templates.isEmpty()) {
			templates.forEach(template -> entries.put(template.getName(), template));
		}
	}

	/**
	 * Fills an empty registry with the templates of the business account, read from the WhatsApp
	 * API; nothing is asked without an access token.
	 */
	public final void loadFrom(MessagingConfig config) {
		// A filled registry is never requested again, while one left empty by a failed or
		// unsuccessful request is requested again on the next call.
		if (!entries.isEmpty() || config.getAccessToken() == null) {
			return;
		}
		HttpResult res = WhatsAppRequests.getTemplates(config);
		try {
			if (res.isSuccess()) {
				load(new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
						.readValue(res.getBody(), WhatsAppTemplateResponse.class));
			}
		} catch (IOException e) {
			System.err.println("WhatsApp templates not read: " + e.getMessage());
		}
	}

	public final Map<String, WhatsAppTemplate> getEntries() {
		return entries;
	}

	public final WhatsAppTemplate getByName(String name) {
		return entries.get(name);
	}
}
