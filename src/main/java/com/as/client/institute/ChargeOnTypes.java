package com.as.client.institute;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The labels of the charge-on types of a charge head, from the code=label table beside this class.
 */
final class ChargeOnTypes {

	private static ChargeOnTypes instance;
	private final Properties labels = new Properties();

	private ChargeOnTypes() {
		try (InputStream in = ChargeOnTypes.class.getResourceAsStream("ChargeOnTypes.properties")) {
			labels.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static ChargeOnTypes getInstance() {
		if (instance == null) {
			instance = new ChargeOnTypes();
		}
		return instance;
	}

	/** The label of a type; its code when the table has none. */
	String getLabel(int chargeOn) {
		return labels.getProperty(String.valueOf(chargeOn), String.valueOf(chargeOn));
	}
}
