/*
 * Turns a WhatsAppTemplate and caller-supplied values into the pretty-printed JSON request body
 * for a template message to one recipient. The root holds fixed messaging fields, then the
 * template's name, its language code and one entry for each template component that ends up with
 * parameters. HEADER, BODY and FOOTER components draw text parameters from the values whose keys
 * start with their own prefix, while a document header instead points at the given media id.
 */
package com.lanvedor.report;

import com.as.common.utils.StringUtils;
import com.as.common.whatsAppMessages.WhatsAppComponent;
import com.as.common.whatsAppMessages.WhatsAppTemplate;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

final class WhatsAppPayloadBuilder {
    /**
     * One shared instance builds every node and serializes the finished tree.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    // Builds the JSON body of a template message; values keyed HEADER_/BODY_/FOOTER_ fill the matching component.
    public static String buildTemplatePayload(String to, WhatsAppTemplate template,
                                              Map<String, String> values,
                                              String mediaId, String fileName) {
        ObjectNode root = mapper.createObjectNode();
        root.put("messaging_product", "whatsapp");
        root.put("recipient_type", "individual");
        root.put("to", to);
        root.put("type", "template");

        ObjectNode templateNode = root.putObject("template");
        templateNode.put("name", template.getName());

        ObjectNode languageNode = templateNode.putObject("language");
        languageNode.put("code", template.getLanguage());

        ArrayNode componentsArray = templateNode.putArray("components");

        for (WhatsAppComponent comp : (List<WhatsAppComponent>) template.getComponents()) {
            // Upper-casing exists only so the switch matches any casing; the JSON type field gets
            // the lower-case form, so "Header" is sent as "header".
            String type = comp.getType().toUpperCase();
            ObjectNode componentNode = mapper.createObjectNode();
            componentNode.put("type", type.toLowerCase());

            ArrayNode paramsArray = componentNode.putArray("parameters");

            switch (type) {
                case "HEADER" -> {
                    // A null format counts as empty and falls to the default branch, so such a
                    // header gets no parameters and is dropped.
                    switch (StringUtils.nullToEmpty(comp.getFormat()).toUpperCase()) {
                        case "TEXT" -> {
                            // Parameter order is the map's iteration order, so the positions of
                            // the values depend on the Map implementation the caller passes.
                            values.forEach((key, value) -> {
                                if (key.startsWith("HEADER_")) {
                                    // Blank values are kept so every later value stays in its
                                    // position.
                                    ObjectNode param = mapper.createObjectNode();
                                    param.put("type", "text");
                                    param.put("text", StringUtils.nullToEmpty(value));
                                    paramsArray.add(param);
                                }
                            });
                        }
                        // Values are not used here; the single document parameter joins the media
                        // id and file name with an underscore, e.g. id 42 and "report.pdf" give
                        // "42_report.pdf".
                        case "DOCUMENT" -> {
                            ObjectNode param = mapper.createObjectNode();
                            param.put("type", "document");
                            ObjectNode doc = param.putObject("document");
                            doc.put("id", mediaId);
                            doc.put("filename", mediaId + "_" + fileName);
                            paramsArray.add(param);
                        }
                        default -> {
                        }
                    }
                }
                case "BODY" -> {
                    // Null values become empty text, e.g. BODY_1="Ana" and BODY_2=null yield two
                    // parameters, "Ana" and "".
                    values.forEach((key, value) -> {
                        if (key.startsWith("BODY_")) {
                            ObjectNode param = mapper.createObjectNode();
                            param.put("type", "text");
                            param.put("text", StringUtils.nullToEmpty(value));
                            paramsArray.add(param);
                        }
                    });

                }
                case "FOOTER" -> {
                    values.forEach((key, value) -> {
                        if (key.startsWith("FOOTER_")) {
                            // Unlike header and body, footer values for which StringUtils.hasText
                            // is false are skipped, so a footer whose values all fail that test is
                            // omitted.
                            if (StringUtils.hasText(value)) {
                                ObjectNode param = mapper.createObjectNode();
                                param.put("type", "text");
                                param.put("text", value);
                                paramsArray.add(param);
                            }
                        }
                    });
                }
                default -> {
                }
            }
            // A component with no parameters is left out, so unknown types and sections without
            // values vanish from the payload.
            if (paramsArray.size() > 0) {
                componentsArray.add(componentNode);
            }
        }

        // Serialization failures are rethrown unchecked with the cause attached, so callers need
        // no checked-exception handling.
        try {
            return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(root);
        } catch (Exception e) {
            throw new RuntimeException("Error building payload", e);
        }
    }
}
