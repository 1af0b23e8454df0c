/*
 * Tests that EventBusImpl delivers each published event only to the handler whose parameter type
 * matches it, and that subscribe refuses a handler method that takes two parameters.
 */
package de.evlavan.setuptool.eventbus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class EventBusImplTest {

    public static class Subscriber {
        final List<Object> received = new ArrayList<>();

        @EventHandler(swingEDT = true)
        public void handle(String event) {
            received.add(event);
        }

        @EventHandler(swingEDT = true)
        public void handle(Integer event) {
            received.add(event);
        }
    }

    public static class BrokenSubscriber {
        @EventHandler
        public void handle(String a, String b) {
        }
    }

    @Test
    public void eventReachesOnlyTheHandlerOfItsType() throws Exception {
        EventBusImpl bus = new EventBusImpl();
        Subscriber subscriber = new Subscriber();
        bus.subscribe(subscriber);

        bus.publish("hello");
        // 3L is boxed as a Long, and neither the String handler nor the Integer handler takes a
        // Long, so it is expected to be dropped.
        bus.publish(3L);
        bus.publish(7);
        // The handlers run on the event dispatch thread, so this empty invokeAndWait waits until
        // the queued deliveries have run before received is read.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(Arrays.asList("hello", 7), subscriber.received);
    }

    @Test(expected = IllegalArgumentException.class)
    public void handlerWithTwoParametersIsRefused() {
        new EventBusImpl().subscribe(new BrokenSubscriber());
    }
}
