/*
 * Sends mail through an in-process GreenMail SMTP server and checks which sends succeed and how
 * many messages arrive.
 */
package com.as.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import org.junit.jupiter.api.Test;

class MailSenderTest {

    @Test
    void mailGoesToEachRecipientAndAnEmptyAddressStopsIt() throws Exception {
        // Port 0 lets the server choose a free port. The system properties then point the sender
        // at that host and port, so they have to be set before the first send.
        GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp"));
        smtp.start();
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
        try {
            // Two recipients separated by ';', HTML text, a reply-to address and an attachment all
            // go through in one send.
            assertTrue(MailSender.sendMail("a@x.example;b@y.example", "Bill", "<b>Due</b>", "r@z.example", "R", new byte[]{1}).isSuccess());
            // An empty address between two separators fails the whole send. Nothing from it is
            // delivered, since the total count below is the first send's two messages plus the
            // tracked one.
            assertFalse(MailSender.sendMail("a@x.example;;b@y.example", "Bill", "x", null, null, null).isSuccess());
            assertTrue(MailSender.sendTrackedMail("c@x.example", "Report", "body", 7));
            assertEquals(3, smtp.getReceivedMessages().length);
            // A tracked mail's subject is the given subject followed by " from-", the id and " at
            // :".
            assertTrue(smtp.getReceivedMessages()[2].getSubject().startsWith("Report from-7 at :"));
        } finally {
            // The server is stopped even when an assertion fails.
            smtp.stop();
        }
    }
}
