/*
 * Opens the system browser on a map search for a location given either as coordinates or as an IP
 * address. For an IP, it fetches a JSON answer from a lookup service and reads `lat` and `lon`
 * from it. It then builds the same map URL that coordinates produce. No failure reaches the
 * caller: each one is printed and shown in an error dialog.
 */
package com.as.services.utilities;

import com.as.client.asui.common.Dialogs;
import com.as.lib.utility.JsonMapper;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import org.openide.util.Exceptions;

public final class MapLinks {

    /**
     * Converts the string to a URI through URL, so a malformed address fails here as a caught
     * exception. The failure appears in an error dialog with no parent window.
     */
    private static void openUrl(String url) {
        try {
            java.awt.Desktop.getDesktop()
                    .browse(new URL(url).toURI());
        } catch (IOException | URISyntaxException e) {
            Exceptions.printStackTrace(e);
            Dialogs.showErrorMessage(null, "Error in opening Link " + url + " \n " + e.getMessage());
        }
    }

    /**
     * The coordinates are appended with Java's default double formatting, so 12.5 and -3.0 give
     * "loc:12.5,-3.0".
     */
    public static void openMapAt(double latitude, double longitude) {
        openUrl("https://maps.google.com/maps?q=loc:" + latitude + "," + longitude);
    }

    public static void openMapByIp(String ipAddress) {
        // The `iplookup.url` system property can replace the base address, and the IP is appended
        // to it directly.
        String url = System.getProperty("iplookup.url", "http://ip-api.com/json/") + ipAddress;

        try {
            URL api = new URL(url);
            HttpURLConnection con = (HttpURLConnection) api.openConnection();
            con.setRequestMethod("GET");

            // Lines of the body are joined without separators before the whole text is parsed as
            // JSON.
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer content = new StringBuffer();
            try {
                while ((inputLine = in.readLine()) != null) {
                    content.append(inputLine);
                }
            } finally {
                in.close();
            }
            Map<String, Object> most = JsonMapper.getInstance().toMap(content.toString());
            // The lookup answers an address it cannot place with status "fail" and no place.
            if ("fail".equals(most.get("status"))) {
                Dialogs.showErrorMessage(null, "Invalid IP");
                return;
            }

            // The coordinates are whatever objects the parsed map holds, and an absent key prints
            // as "null".
            openUrl("https://maps.google.com/maps?q=loc:" + most.get("lat") + "," + most.get("lon"));
        } catch (Exception e) {
            Exceptions.printStackTrace(e);
            Dialogs.showErrorMessage(null, "Error in IP lookup for " + ipAddress + " \n " + e.getMessage());
        }

    }
}
