/*
 * Sends HTML mail through MailClient and reports the outcome. sendMail and sendHtmlMail wrap the
 * body in HTML tags and append the fixed footer, while the tracked methods instead stamp the firm
 * id and current time into the subject and pass true as the final send flag. sendMail checks the
 * semicolon-separated list before sending, and sendMailToAll sends one message per address; both
 * catch failures into an HttpResult. sendHtmlMail and sendTrackedMail catch nothing, so exceptions
 * from MailClient reach the caller.
 */
package com.as.common.utils;

import com.galratec.common.HttpResult;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class MailSender {

        /**
         * Appended after the body's closing tag, so the sent text holds two HTML blocks in a row.
         */
        private static String footerHtml = "<HTML><br><br><a href=\"http://www.vendor.example\"><img src=http://www.vendor.example/images/automation.png></a><br>Software Related Queries/Suggestions ( 5550100001, 5550100002 )</HTML>";

    public static HttpResult sendMail(String toList, String subject, String contentHtml, String replyEmail, String replyName, byte[] pdfBytes) {
        HttpResult result = new HttpResult();
        
        String recipients = toList;
        
        // Recipients are split on ';'. Trailing empty parts are dropped, so "a@x;" passes but
        // "a@x;;b@x" fails. Only emptiness is checked. If validation fails, the untouched result
        // is returned.
        boolean validated = (recipients != null && !recipients.isEmpty())
                ? Arrays.stream(recipients.split(";")).allMatch(email -> email != null && !email.isEmpty())
                : false;
        
        if(validated){
            try {
                // The sender is the session address only when one is configured, otherwise null.
                result.setSuccess(com.as.mail.utils.MailClient.sendWithAttachment(
                        toList,
                        (GarleBexUtils.getSession().isSenderConfigured() ? GarleBexUtils.getSession().getSenderAddress() : null),
                        null, 
                        subject,
                        "<HTML>" + contentHtml + "</HTML>" + footerHtml,
                        replyEmail,
                        replyName,
                        pdfBytes
                ));
            } catch (Exception err) {
                // On failure the exception text becomes the message and setSuccess is never
                // called.
                result.setMessage(err.getMessage());
                err.printStackTrace();
            }
        }
        return result;
    }




    public static boolean sendHtmlMail(String toRecipient, String subject, String bodyContent) {
        String html = "<HTML>" + bodyContent + "</HTML>" + footerHtml;
        return com.as.mail.utils.MailClient.send(toRecipient, subject, html, false);
    }

    public static boolean sendTrackedMail(String toRecipient, String subject, String body, long firmId) {
        // Example: "Report", firm 7 gives "Report from-7 at :" followed by Date.toString().
        String trackedSubject = subject + " from-" + firmId + " at :" + new Date().toString();
        return com.as.mail.utils.MailClient.send(toRecipient, trackedSubject, body, true);
    }

    public static HttpResult sendMailToAll(List<String> recipientList, String subject, String body, long firmId) {
        HttpResult result = new HttpResult();
        // An empty list starts false, so it reports failure with no message.
        boolean allSent = !recipientList.isEmpty();
        for (String address : recipientList) {
            try {
                // The subject is rebuilt for each address, so the timestamps can differ between
                // messages.
                String trackedSubject = subject + " from-" + firmId + " at :" + new Date().toString();
                // Success only when every address was sent; the message names the last that failed.
                boolean sent = com.as.mail.utils.MailClient.send(address, trackedSubject, body, true);
                allSent &= sent;
                if (!sent) {
                    result.setMessage("Address Invalid: " + address);
                }
            } catch (Exception e) {
                // A thrown send does not stop the loop; the remaining addresses are still tried.
                allSent = false;
                result.setMessage(e.getMessage());
                e.printStackTrace();
            }
        }
        result.setSuccess(allSent);
        return result;
    }
}
