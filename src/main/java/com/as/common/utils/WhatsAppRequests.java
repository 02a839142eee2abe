package com.as.common.utils;

import com.galratec.common.HttpResult;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.MessagingConfig;
import com.as.common.whatsAppMessages.WhatsAppComponent;
import com.as.common.whatsAppMessages.WhatsAppTemplate;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <h2>WhatsApp HTTP Request Utility</h2>
 *
 * <p>
 * Facade utility class for interacting with the Meta (Facebook) Graph API
 * related to WhatsApp Business features.
 * </p>
 *
 * <p>
 * This class centralizes the HTTP communication logic required to:
 * </p>
 *
 * <ul>
 *     <li>Send messages</li>
 *     <li>Retrieve message templates</li>
 *     <li>Upload media to the Meta Media API</li>
 *     <li>Fetch registered WhatsApp phone numbers</li>
 *     <li>Check phone verification status</li>
 *     <li>Register a phone number</li>
 *     <li>Debug access tokens</li>
 * </ul>
 *
 * <h3>Design Characteristics</h3>
 * <ul>
 *     <li>HTTP calls are delegated to {@link HttpUtils} (except the multipart media upload)</li>
 *     <li>Authentication is handled via Bearer Token from {@link MessagingConfig}</li>
 *     <li>Endpoints are resolved using an integer endpoint flag</li>
 *     <li>All request methods return {@link HttpResult}</li>
 * </ul>
 */
public final class WhatsAppRequests {


    /**
     * <h3>Upload Media to WhatsApp (Generic)</h3>
     *
     * <p>
     * Uploads a file to Meta WhatsApp Media API using multipart/form-data.
     * This method operates in-memory, meaning the file content is provided
     * as a byte array (e.g., read from a file or stream).
     * </p>
     *
     * <p><b>Sent fields:</b></p>
     * <ul>
     *     <li>messaging_product = whatsapp</li>
     *     <li>type (media type)</li>
     *     <li>file (binary content)</li>
     * </ul>
     *
     * <p><b>Expected flow:</b></p>
     * <ol>
     *     <li>Read file content into byte[]</li>
     *     <li>Call this method</li>
     *     <li>Extract mediaId from response</li>
     *     <li>Use mediaId in subsequent WhatsApp API calls (template send, media reply, etc.)</li>
     * </ol>
     *
     * <p><b>Notes:</b></p>
     * <ul>
     *     <li>Content-Type is always application/pdf</li>
     *     <li>Caller must ensure the byte array corresponds to the declared file type</li>
     *     <li>The returned HttpResult contains the mediaId in body (if successful)</li>
     * </ul>
     *
     * @param fileBytes binary content of the file (already read in memory)
     * @param fileName  original file name (used for metadata)
     * @param config    messaging configuration (token, phone id, etc.)
     * @return HttpResult containing upload response; on success the body holds the extracted mediaId (or null if none was found)
     */
    public static HttpResult uploadMedia(byte[] fileBytes, String fileName, MessagingConfig config) {
        // The boundary must not occur inside the field values or the file bytes. Using the current
        // time gives each call its own boundary.
        String boundary = "----WhatsAppBoundary" + System.currentTimeMillis();
        String CRLF = "\r\n";
        // This fixed value is sent both as the "type" field and as the file part's Content-Type,
        // whatever fileName says.
        String mimeType = "application/pdf";

        try {
            // Flag 1 resolves to {phoneNumberId}/media.
            String url = buildUrl(config, 1); // endpoint: phoneNumberId/media
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Headers are set directly here and do not go through buildHeaders.
            conn.setRequestProperty("Authorization", "Bearer " + config.getAccessToken());
            // The boundary in this header must match the delimiter lines written below, or the
            // body cannot be split into parts.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setDoOutput(true);

            // MULTIPART: NAME + BINARY
            try (OutputStream output = conn.getOutputStream();
                 PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, "UTF-8"), true)) {
                writer.append("--" + boundary).append(CRLF);
                writer.append("Content-Disposition: form-data; name=\"messaging_product\"\r\n\r\n");
                writer.append("whatsapp").append(CRLF);

                writer.append("--" + boundary).append(CRLF);
                writer.append("Content-Disposition: form-data; name=\"type\"\r\n\r\n");
                writer.append(mimeType).append(CRLF);

                writer.append("--" + boundary).append(CRLF);
                // fileName is inserted inside the quoted header value, with quotes and line breaks percent-encoded.
                writer.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + String.valueOf(fileName)
                        .replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A") + "\"\r\n");
                writer.append("Content-Type: " + mimeType).append(CRLF).append(CRLF);
                // The text headers must leave the writer's buffer before the raw bytes go to the
                // same stream. Without this flush they would land after the file content.
                writer.flush();

                // The bytes go straight to the stream, bypassing the UTF-8 writer, so binary
                // content is not re-encoded.
                output.write(fileBytes);
                output.flush();

                // These trailing lines are flushed when try-with-resources closes the writer,
                // which happens before output because resources close in reverse order.
                writer.append(CRLF);
                writer.append("--" + boundary + "--\r\n");
            }

            // This call sends the request, so it must come after the body stream has been closed.
            int status = conn.getResponseCode();
            HttpResult res = HttpUtils.readResponse(conn);

            // Only 200 and 201 count as success.
            if (status == 200 || status == 201) {
                res.setSuccess(true);

                String body = res.getBody();
                if (body != null) {
                    // The greedy leading ".*" takes the last "id" pair in the body; for example,
                    // {"id":"123"} gives 123. When nothing matches, replaceAll returns the body
                    // unchanged.
                    String extracted = body.replaceAll(".*\"id\"\\s*:\\s*\"(.*?)\".*", "$1");
                    // An unchanged string means no id was found, so the body becomes null.
                    res.setBody(extracted.equals(body) ? null : extracted);
                } else {
                    res.setBody(null);
                }

            } else {
                res.setSuccess(false);
                // The server's body is replaced by a message built from the result's string form.
                res.setBody("Media upload failed: " + res);
            }

            return res;

        } catch (Throwable ex) {
            // Checked exceptions such as IOException escape without being declared or wrapped.
            // Callers can only catch them as Exception or Throwable.
            throw sneakyThrow(ex);
        }
    }

    /**
     * <h3>Send WhatsApp Message</h3>
     *
     * <p>
     * Sends a message to a WhatsApp number using the Meta Messages API.
     * The request body must already be formatted according to Meta requirements.
     * </p>
     *
     * @param config  messaging configuration
     * @param message JSON payload for the message
     *
     * @return HttpResult containing success status and response body
     */
    public static HttpResult sendMessage(MessagingConfig config, String message) {
        // Flag 2 resolves to {phoneNumberId}/messages. The payload is sent exactly as given.
        return postToEndpoint(config, message, 2);
    }

    /**
     * <h3>Internal POST Dispatcher</h3>
     *
     * <p>
     * Constructs the endpoint URL and executes a POST request.
     * Prevents code duplication when calling different POST endpoints.
     * </p>
     */
    public static HttpResult postToEndpoint(MessagingConfig config, String message, int flag) {
        String url = buildUrl(config, flag);
        // requiresJson is true, so the config token and the JSON Content-Type are always added.
        return post(url, message, config, null, true);
    }

    /**
     * <h3>Get Message Templates</h3>
     *
     * <p>
     * Retrieves available message templates for the configured business account.
     * Optionally allows specifying which fields should be returned.
     * </p>
     *
     * @param config messaging configuration
     * @param fields optional list of fields to retrieve
     *
     * @return HttpResult containing template data
     */
    public static HttpResult getTemplates(MessagingConfig config, String... fields) {
        String url = buildUrl(config, 3);
        // With no fields, nothing is appended. Otherwise the fields are joined with commas into
        // one "fields" parameter.
        url += buildFieldsQuery(fields);
        return get2(url, config);
    }

    /**
     * <h3>Get WhatsApp Phone Numbers</h3>
     *
     * <p>
     * Retrieves the phone numbers registered under the business account.
     * </p>
     *
     * @param config messaging configuration
     * @param fields optional list of fields to retrieve
     *
     * @return HttpResult containing phone number data
     */
    public static HttpResult getPhoneNumbers(MessagingConfig config, String... fields) {
        String url = buildUrl(config, 5);
        url += buildFieldsQuery(fields);
        return get2(url, config);
    }

    /**
     * <h3>Get Phone Verification Status</h3>
     *
     * <p>
     * Retrieves the code verification status of the configured phone number.
     * </p>
     *
     * @param config messaging configuration
     *
     * @return HttpResult containing verification status
     */
    public static HttpResult getVerificationStatus(MessagingConfig config) {
        String url = buildUrl(config, 6);
        String[] fields = new String[] {"code_verification_status"};
        url += buildFieldsQuery(fields);
        return get2(url, config);
    }

    /**
     * <h3>Register WhatsApp Phone</h3>
     *
     * <p>
     * Registers a phone number with the system using a PIN (2FA).
     * </p>
     *
     * @param config messaging configuration
     * @param pin    registration PIN
     *
     * @return HttpResult containing registration response
     */
    public static HttpResult registerPhone(MessagingConfig config, String pin) {
        // escape the PIN so it cannot break out of the JSON string
        String safePin = pin == null ? null : pin.replace("\\", "\\\\").replace("\"", "\\\"");
        String payload = "{ \"messaging_product\": \"whatsapp\", \"pin\": \"" + safePin + "\" }";

        // Register requires extra headers
        Map<String, String> extra = new HashMap<>();
        // Because requiresJson is false below, these two entries are the only headers sent.
        extra.put("Authorization", "Bearer " + config.getAccessToken());
        extra.put("Content-Type", "application/json");

        // Flag 11 resolves to {phoneNumberId}/register.
        String url = buildUrl(config, 11);

        return post(url, payload, config, extra, false);
    }

    /**
     * <h3>Debug Access Token</h3>
     *
     * <p>
     * Retrieves metadata about the configured access token.
     * </p>
     *
     * <p>
     * The "BUSS_TOKEN" entry of the configuration extras is sent as the access token.
     * </p>
     *
     * @param config messaging configuration
     *
     * @return HttpResult containing token debug data
     */
    public static HttpResult debugToken(MessagingConfig config)
            throws UnsupportedEncodingException {
        String url = buildUrl(config, 10);
        Map<String, String> params;
        params = new LinkedHashMap<>();
        // The LinkedHashMap keeps input_token ahead of access_token in the query string.
        params.put("input_token", config.getAccessToken());
        params.put("access_token", StringUtils.toSafeString(config.getExtra().get("BUSS_TOKEN")));
        url += HttpUtils.buildQueryString(params);
        return get2(url, config);
    }

    /**
     * The phone numbers of the business account a user gives (its WABA id and token).
     */
    public static HttpResult fetchPhoneNumbers(AttachCompanyRequest user, String... fields) {
        return getPhoneNumbers(configOf(user), fields);
    }

    /**
     * The app and system user of the business token a user gives (extra BUSS_TOKEN).
     */
    public static HttpResult fetchBusinessInfo(AttachCompanyRequest user) throws UnsupportedEncodingException {
        return debugToken(configOf(user));
    }

    public static HttpResult checkWhatsAppStatus(AttachCompanyRequest user) {
        return getVerificationStatus(configOf(user));
    }

    public static HttpResult registerWhatsAppPin(AttachCompanyRequest user, String pin) {
        return registerPhone(configOf(user), pin);
    }

    /**
     * The messaging configuration of a WhatsApp user: its token, business account (WABA id) and
     * phone number id (device id).
     */
    private static MessagingConfig configOf(AttachCompanyRequest user) {
        MessagingConfig config = new MessagingConfig();
        config.setAccessToken(user.getToken());
        config.setBusinessAccountId(user.getWabaId());
        config.setPhoneNumberId(user.getDeviceId());
        config.getExtra().putAll(user.getExtra());
        return config;
    }

    /**
     * <h3>Internal POST Executor</h3>
     *
     * <p>
     * Executes a POST request using HttpUtils with the built headers.
     * </p>
     */
    private static HttpResult post(String url, String body, MessagingConfig config, Map<String, String> extra,
            boolean requiresJson) {
        Map<String, String> headers = buildHeaders(config, extra, requiresJson);
        return HttpUtils.request(url, "POST", body, headers);
    }

    /**
     * <h3>Internal GET Executor</h3>
     *
     * <p>
     * Executes a GET request using HttpUtils with the standard headers.
     * </p>
     */
    private static HttpResult get2(String url, MessagingConfig config) {
        // Every GET carries the config's Bearer token and a JSON Content-Type.
        return HttpUtils.get(url, buildHeaders(config, null, true));
    }

    /**
     * <h3>Build Standard Headers</h3>
     *
     * <p>
     * Builds the headers for authenticated Meta API calls: Authorization and
     * JSON Content-Type when requested, merged with the extra headers.
     * </p>
     *
     * @param config messaging configuration
     *
     * @return header map
     */
    private static Map<String, String> buildHeaders(MessagingConfig config, Map<String, String> extra, boolean requiresJson) {

        Map<String, String> headers = new HashMap<>();

        // Authorization
        if (requiresJson) {
            // When requiresJson is false, neither header is added, so the caller's extra map must
            // supply them.
            Map<String, String> base = new HashMap<>();
            base.put("Authorization", "Bearer " + config.getAccessToken());
            base.put("Content-Type", "application/json");
            headers.putAll(base);
        }

        // Merge extra
        if (extra != null && !extra.isEmpty()) {
            // Extra entries are merged last, so they replace base headers that have exactly the
            // same key.
            headers.putAll(extra);
        }

        return headers;
    }

    /**
     * <h3>URL Builder (Facade Internal)</h3>
     *
     * <p>
     * Resolves the correct Meta Graph API endpoint based on the endpoint flag.
     * </p>
     *
     * @param config messaging configuration
     * @param flag   endpoint identifier
     *
     * @return fully qualified API URL
     */
    private static String buildUrl(MessagingConfig config, int flag) {
        // Every endpoint shares this Graph API version prefix.
        String base = System.getProperty("whatsapp.api.url", "https://graph.facebook.com/v23.0/");

        switch (flag) {
            case 1:
                return base + config.getPhoneNumberId() + "/media";
            case 2:
                return base + config.getPhoneNumberId() + "/messages";
            case 3:
                return base + config.getBusinessAccountId() + "/message_templates";
            // Flag 4 resolves to the same URL as flag 3.
            case 4:
                return base + config.getBusinessAccountId() + "/message_templates";
            case 5:
                return base + config.getBusinessAccountId() + "/phone_numbers";
            case 6:
                return base + config.getPhoneNumberId();
            case 7:
                return base + config.getPhoneNumberId() + "/request_code";
            case 8:
                return base + config.getPhoneNumberId() + "/verify_code";
            case 9:
                return base + "oauth/access_token";
            case 10:
                return base + "debug_token";
            case 11:
                return base + config.getPhoneNumberId() + "/register";
            // An unknown flag yields an empty URL rather than an exception.
            default:
                return "";
        }
    }

    /**
     * <h3>Build GET Field Query</h3>
     *
     * <p>
     * Converts optional field array into a Meta-compatible query string.
     * </p>
     *
     * @param fields requested API fields
     *
     * @return query string (may be empty)
     */
    private static String buildFieldsQuery(String... fields) {
        if (fields.length == 0) {
            return "";
        }
        return "?fields=" + StringUtils.joinArray(fields, ",");
    }

    /**
     * Checks whether the template has a HEADER component in DOCUMENT format.
     */
    public static boolean hasDocumentHeader(WhatsAppTemplate template) {
        if (template == null || template.getComponents() == null) {
            return false;
        }

        // The type comparison ignores case, and a null type never matches.
        return template.getComponents().stream()
                .anyMatch(c ->
                        "HEADER".equalsIgnoreCase(c.getType()) &&
                                "DOCUMENT".equalsIgnoreCase(StringUtils.toSafeString(c.getFormat()))
                );
    }

    /**
     * Escapes text for safe HTML rendering; line breaks become {@code <br/>}.
     * @param text original text
     * @return HTML escaped text
     */
    public static String escapeHtml(String text) {
        // Null gives an empty string. "&" is replaced first so the entities added by later
        // replacements are not escaped twice. For example, "<" becomes "&lt;", not "&amp;lt;".
        if (text == null) return "";
        return text
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;")
                .replace("\n", "<br/>");
    }

    /**
     * <p>
     * Builds (and returns) HTML that renders the text of a template (limited to the header, body and footer elements) and whether it includes a document.
     * </p>
     *
     * <p>The template details (Name, Parameter Format, Language, Status, Category, Components) are appended to the preview.</p>
     *
     * @param withPreviewDetails not used; the details are always included.
     */
    public static String buildPreview(WhatsAppTemplate selected, boolean withPreviewDetails) {
        // A null template gives an empty string, not HTML.
        if (selected == null) return "";

        try {
            // Extract by preview component types
            String headerText = "";
            String bodyText   = "";
            String footerText = "";

            if (selected.getComponents() != null) {
                for (WhatsAppComponent c : selected.getComponents()) {
                    String type = c.getType();
                    String text = c.getText();

                    // If a type appears more than once, the last component with text wins.
                    // Components with null text are ignored.
                    if ("HEADER".equalsIgnoreCase(type) && text != null) {
                        headerText = text;
                    } else if ("BODY".equalsIgnoreCase(type) && text != null) {
                        bodyText = text;
                    } else if ("FOOTER".equalsIgnoreCase(type) && text != null) {
                        footerText = text;
                    }
                }
            }

            // Render in HTML
            StringBuilder sb = new StringBuilder();

            sb.append("<html>")
                    .append("<div style='font-family:Segoe UI, sans-serif; font-size:12px; ")
                    .append("line-height:1.4; padding:7px; background-color:#f5f5f5; border-radius:8px;'>");

            // The document banner is always rendered, whether the answer is yes or no.
            boolean hasDocument = hasDocumentHeader(selected);
            sb.append("<div style='margin-bottom:8px; padding:6px; border-radius:4px; ")
                    .append("font-size:11px; font-weight:bold; text-align:center; ")
                    .append(hasDocument ? "background-color:#e8f5e9; color:#2e7d32;'>" : "background-color:#ffebee; color:#c62828;'>")
                    .append(hasDocument ? "📎 This template includes a document file." : "This template does not include a document file.")
                    .append("</div>");

            if (!headerText.isEmpty()) {
                sb.append("<div style='font-weight:bold; margin-bottom:5px; ")
                        .append("padding:8px; background-color:#e3f2fd; border-radius:4px; color:#1976d2;'>")
                        .append(escapeHtml(headerText))
                        .append("</div>");
            }

            if (!bodyText.isEmpty()) {
                sb.append("<div style='margin-bottom:5px; padding:10px; ")
                        .append("background-color:white; border-radius:4px; box-shadow:0 1px 3px rgba(0,0,0,0.1);'>")
                        .append(escapeHtml(bodyText))
                        .append("</div>");
            }

            if (!footerText.isEmpty()) {
                sb.append("<div style='font-size:10px; color:#666; padding:5px; ")
                        .append("background-color:#f9f9f9; border-radius:4px; font-style:italic;'>")
                        .append(escapeHtml(footerText))
                        .append("</div>");
            }

            // The placeholder appears only when header, body and footer are all empty.
            if (headerText.isEmpty() && bodyText.isEmpty() && footerText.isEmpty()) {
                sb.append("<div style='color:#999; font-style:italic; text-align:center; padding:20px;'>")
                        .append("Preview will appear here after selecting a template and filling variables")
                        .append("</div>");
            }

            sb.append("</div></html>");

            // Render tab
            String previewHtml = sb.toString();
            // Details are always appended; withPreviewDetails is never read.
            String detailsHtml = buildTemplateDetails(selected);
            String mergedHtml = mergeHtml(previewHtml, detailsHtml);

            return mergedHtml;

        } catch (Exception e) {
            // Any failure returns this plain-text message in place of HTML.
            String errorMsg = "Error loading template: " + e.getMessage();
            System.err.println(errorMsg);
            e.printStackTrace();
            return errorMsg;
        }

    }

    /**
     * Builds an HTML representation of a WhatsAppTemplate, extracting template-level metadata and information for each component (type, text, format, example).
     * @param template the template to convert
     * @return HTML-formatted details string
     */
    private static String buildTemplateDetails(WhatsAppTemplate template) {
        if (template == null) {
            return "<html><i>No template selected</i></html>";
        }

        StringBuilder html = new StringBuilder(512);
        html.append("<html><div style='font-family:Segoe UI, sans-serif; font-size:12px; ")
                .append("padding:4px; background:#fafafa; border-radius:8px;'>");

        // Template-level details
        html.append("<div style='font-size:13px; font-weight:bold; margin-bottom:8px;'>")
                .append(escapeHtml(template.getName()))
                .append("</div>");

        html.append("<table style='width:100%; border-collapse:collapse;'>");
        // Each row escapes its value and shows "—" for null.
        appendRow(html, "Parameter Format", template.getParameter_format());
        appendRow(html, "Language", template.getLanguage());
        appendRow(html, "Status", template.getStatus());
        appendRow(html, "Category", template.getCategory());
        appendRow(html, "Sub Category", template.getSub_category());
        appendRow(html, "Document", hasDocumentHeader(template) ? "Yes" : "No");
        html.append("<tr><td colspan='2' style='padding-top:4px;'><b>Components</b></td></tr>");

        // Components
        if (template.getComponents() != null && !template.getComponents().isEmpty()) {
            for (WhatsAppComponent c : template.getComponents()) {
                // For text, only the marker "Text" is shown, not the component's content.
                html.append("<tr><td style='padding:2px; color:#555;'>")
                        .append(escapeHtml(c.getType()))
                        .append("</td><td style='padding:2px; color:#333;'>")
                        .append(c.getText() != null ? "Text" : "—")
                        .append("</td><td style='padding:2px; color:#333;'>")
                        .append(c.getFormat() != null ? escapeHtml(c.getFormat()) : "—")
                        .append("</td><td style='padding:2px; color:#333;'>")
                        .append(c.getExample() != null ? escapeHtml(String.valueOf(c.getExample())) : "—")
                        .append("</td></tr>");
            }
        } else {
            html.append("<tr><td colspan='2' style='padding:4px; color:#999;'>No components</td></tr>");
        }

        html.append("</table></div></html>");
        return html.toString();
    }

    /**
     * Append HTML table row to a StringBuilder.
     * @param sb         the StringBuilder to append to
     * @param label      parameter name
     * @param value      parameter value
     */
    private static void appendRow(StringBuilder sb, String label, String value) {
        sb.append("<tr><td style='padding:2px; width:35%; color:#666;'>")
                .append(label)
                .append("</td><td style='padding:2px; color:#222;'>")
                .append(value != null ? escapeHtml(value) : "—")
                .append("</td></tr>");
    }

    /**
     * Merges multiple HTML string blocks into a single HTML document.
     * @param htmls variable list of HTML strings to merge
     * @return the merged blocks wrapped in a single html element
     */
    private static String mergeHtml(String... htmls) {
        StringBuilder result = new StringBuilder("<html>");
        for (String html : htmls) {
            if (html != null && !html.isEmpty()) {
                // Remove the <html> tags from each block (if present)
                String clean = html.replaceAll("(?i)</?html>", "");
                result.append(clean);
            }
        }
        result.append("</html>");
        return result.toString();
    }

    /**
     * Names ending in "_digits" are ordered by base name and then numerically, so "promo_2" sorts
     * before "promo_10", whereas plain string order puts "promo_10" first. A name without a suffix
     * is its own base name and sorts before suffixed names with the same base.
     */
    public static Comparator<String> versionComparator() {
        return (a, b) -> {
            // Check for the _N pattern (e.g., "_2", "_3")
            boolean aHasSuffix = a.matches(".*_\\d+$");
            boolean bHasSuffix = b.matches(".*_\\d+$");

            if (aHasSuffix && bHasSuffix) {
                // Both have suffixes - extract base names and compare them
                String aBase = a.replaceAll("_\\d+$", "");
                String bBase = b.replaceAll("_\\d+$", "");

                // Extract version numbers
                BigInteger aVersion = new BigInteger(a.replaceAll(".*_(\\d+)$", "$1"));
                BigInteger bVersion = new BigInteger(b.replaceAll(".*_(\\d+)$", "$1"));

                // Compare base names first, then version numbers
                int baseComparison = aBase.compareTo(bBase);
                if (baseComparison == 0) {
                    return aVersion.compareTo(bVersion);
                } else {
                    return baseComparison;
                }
            } else {
                // One or both don't have version suffixes - compare base names, unsuffixed first on a tie
                String aBase = aHasSuffix ? a.replaceAll("_\\d+$", "") : a;
                String bBase = bHasSuffix ? b.replaceAll("_\\d+$", "") : b;
                int baseComparison = aBase.compareTo(bBase);
                return baseComparison != 0 ? baseComparison : Boolean.compare(aHasSuffix, bHasSuffix);
            }
        };
    }

    /**
     * Extracts numeric placeholders in form {{n}} while preserving order.
     */
    public static List<Integer> extractPlaceholders(String text) {
        // Blank or null text gives an empty, modifiable list.
        List<Integer> numbers = new ArrayList<>();
        if (StringUtils.isBlank(text)) return numbers;

        // Only digit placeholders match, so "{{name}}" is ignored.
        Matcher m = Pattern.compile("\\{\\{(\\d+)}}").matcher(text);

        // keep the numbers in the order they APPEAR
        LinkedHashSet<Integer> ordered = new LinkedHashSet<>();
        while (m.find()) {
            try {
                // The set keeps each number once, at its first position. For example, "{{2}} {{1}}
                // {{2}}" gives [2, 1]. Numbers too large for an int are skipped.
                ordered.add(Integer.parseInt(m.group(1)));
            } catch (NumberFormatException ignored) { }
        }
        numbers.addAll(ordered);

        return numbers;
    }

    /**
     * Normalizes a body by rewriting numeric placeholders to sequential values
     * starting from 1..N in order of first appearance.
     *
     * <p>Example: "Hello {{3}}, your code is {{5}}" → "Hello {{1}}, your code is {{2}}"</p>
     */
    public static String renumberPlaceholders(String text) {
        // Null or blank text is returned unchanged.
        if (StringUtils.isBlank(text)) return text;
        Matcher m = Pattern.compile("\\{\\{(\\d+)}}").matcher(text);

        Map<Integer, Integer> map = new LinkedHashMap<>();
        int counter = 1;

        StringBuffer result = new StringBuffer();

        while (m.find()) {
            // Unlike extractPlaceholders, a number too large for an int throws
            // NumberFormatException here.
            int original = Integer.parseInt(m.group(1));
            Integer mapped = map.get(original);

            // A repeated number reuses its first mapping. For example, "{{3}} {{5}} {{3}}" becomes
            // "{{1}} {{2}} {{1}}".
            if (mapped == null) {
                mapped = counter++;
                map.put(original, mapped);
            }

            // The replacement holds only braces and digits, so no "$" group references are
            // interpreted.
            m.appendReplacement(result, "{{" + mapped + "}}");
        }

        m.appendTail(result);
        return result.toString();
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unwrapped. The
        // RuntimeException return type lets callers write "throw sneakyThrow(ex)", but the method
        // never returns normally.
        throw (T) thrown;
    }

}
