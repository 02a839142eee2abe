/*
 * Turns a fixed hex string into raw bytes and submits them to the default print service as an
 * autosensed print job. It then waits two seconds before closing the stream.
 */
package com.as.common.utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

public final class RawPrinter {
	/**
	 * Sends a raw hex-encoded command sequence to the default print service.
	 */
	public static void printTestPage() {
		InputStream fis = null;

		try {
			String sqlData = "1B703032C3BA";
			StringBuilder sb = new StringBuilder();

			// decode the hex pairs into raw characters
			for (int i = 0; i < sqlData.length(); i += 2) {
				int ia = Integer.parseInt(sqlData.substring(i, i + 2), 16);

				char ib = (char) ia;
				sb.append(ib);
			}

			String openCashBoxData = sb.toString();

			// ISO-8859-1 maps each char from 0 to 255 to the single byte of the same value, so the
			// bytes sent equal the decoded pairs.
			fis = new ByteArrayInputStream(openCashBoxData.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
			DocFlavor docFormat = DocFlavor.INPUT_STREAM.AUTOSENSE;

			// Returns null when no default service exists; the resulting exception goes to the
			// catch below, which only prints it.
			PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
			DocPrintJob job = printService.createPrintJob();
			SimpleDoc doc = new SimpleDoc(fis, docFormat, null);
			System.out.println("preparing print job monitor");
			job.print(doc, null);

			Thread.sleep(2000L);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
