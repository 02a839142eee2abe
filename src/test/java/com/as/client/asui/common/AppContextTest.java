/*
 * Checks how AppContext hands out an incoming message. Three handlers are registered under ids 1
 * to 3, one for HOTEL and two for CORD. Each handler records only messages naming its own module,
 * and then a single CORD message is delivered.
 */
package com.as.client.asui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.common.Message;
import com.as.common.messages.DataMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AppContextTest {

    private static final class Handler implements ModuleMessageHandler<Message> {
        private final String module;
        private final List<Message> taken = new ArrayList<>();

        Handler(String module) {
            this.module = module;
        }

        /**
         * Takes and records a message only when its module name equals this handler's; any other
         * message is left unrecorded and gets false.
         */
        public boolean handleMessage(Message message) {
            if (!module.equals(message.getModuleName())) {
                return false;
            }
            taken.add(message);
            return true;
        }
    }

    @Test
    void incomingMessageGoesToTheHandlerOfItsModuleOnly() {
        Handler hotel = new Handler("HOTEL");
        Handler cord = new Handler("CORD");
        Handler later = new Handler("CORD");
        AppContext.getInstance().addModule(1, "HOTEL", null, hotel, null);
        AppContext.getInstance().addModule(2, "CORD", null, cord, null);
        AppContext.getInstance().addModule(3, "CORD", null, later, null);

        DataMessage reply = new DataMessage();
        reply.setModuleName("CORD");
        AppContext.getInstance().messageReceived(reply);

        assertTrue(hotel.taken.isEmpty());
        assertEquals(List.of(reply), cord.taken);
        // Both CORD handlers would accept the reply, so this expects only the one registered
        // first, under id 2, to receive it.
        assertTrue(later.taken.isEmpty());
    }
}
