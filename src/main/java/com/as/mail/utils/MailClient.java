/*
 * Two static mail senders that share newMessage. newMessage builds a message on a session made
 * from the system properties, sets the sender, sets the To recipients after turning each ';' into
 * ',', and sets the subject. sendWithAttachment can add CC recipients and a reply-to address, then
 * sends a multipart message: an HTML part plus an optional PDF part. send puts a single body in
 * the message, either plain text or HTML. Both methods catch their checked mail exceptions, print
 * them to standard error and return false, so callers get a yes or no and never an exception.
 */
package com.as.mail.utils;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;

import java.io.UnsupportedEncodingException;

/**
 * Sends mail through the SMTP server named by the mail.smtp.host and mail.smtp.port settings
 * (system properties), from the mail.from address unless a sender is given. Recipients are
 * separated by ';'. Each send answers whether the server took the message.
 */
public final class MailClient {

    private MailClient() {
    }

    /**
     * The CC, reply-to and PDF arguments are optional, and null leaves each one out.
     */
    public static boolean sendWithAttachment(String to, String from, String cc, String subject, String html,
            String replyEmail, String replyName, byte[] pdf) {
        try {
            MimeMessage message = newMessage(to, from, subject);
            if (cc != null) {
                message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc.replace(';', ',')));
            }
            if (replyEmail != null) {
                // Building this address with a display name can throw
                // UnsupportedEncodingException, which is why the catch below includes it.
                message.setReplyTo(new InternetAddress[]{new InternetAddress(replyEmail, replyName)});
            }
            MimeMultipart parts = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setContent(html, "text/html; charset=UTF-8");
            parts.addBodyPart(text);
            if (pdf != null) {
                MimeBodyPart file = new MimeBodyPart();
                // The PDF bytes are attached from memory as application/pdf.
                file.setDataHandler(new jakarta.activation.DataHandler(new ByteArrayDataSource(pdf, "application/pdf")));
                // Every attachment is named attachment.pdf, whatever its content.
                file.setFileName("attachment.pdf");
                parts.addBodyPart(file);
            }
            message.setContent(parts);
            // This blocks until the server accepts or rejects the message. A rejection ends up in
            // the catch.
            Transport.send(message);
            return true;
        } catch (MessagingException | UnsupportedEncodingException e) {
            // The error is only printed, so the caller sees nothing but false.
            System.err.println("Mail not sent: " + e);
            return false;
        }
    }

    /**
     * The body goes as plain text when plainText is set, as HTML otherwise.
     */
    public static boolean send(String to, String subject, String body, boolean plainText) {
        try {
            MimeMessage message = newMessage(to, null, subject);
            // The body is the whole content. No multipart is built here.
            message.setContent(body, (plainText ? "text/plain" : "text/html") + "; charset=UTF-8");
            Transport.send(message);
            return true;
        } catch (MessagingException e) {
            System.err.println("Mail not sent: " + e);
            return false;
        }
    }

    private static MimeMessage newMessage(String to, String from, String subject) throws MessagingException {
        // A new session is built on every send, so the SMTP host and port properties are read
        // again each time.
        MimeMessage message = new MimeMessage(Session.getInstance(System.getProperties()));
        // When mail.from is not set, a built-in default sender is used.
        message.setFrom(new InternetAddress(from != null ? from : System.getProperty("mail.from", "erp@localhost")));
        // to must not be null. It may hold several addresses separated by ';'.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to.replace(';', ',')));
        message.setSubject(subject);
        return message;
    }
}
