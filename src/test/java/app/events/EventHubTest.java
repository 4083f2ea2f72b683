/*
 * Checks that EventHub.getInstance returns one shared hub and that getCallback hands back the
 * callback assigned to the hub's field, which then receives dispatched events even with a null
 * context and bundle.
 */
package app.events;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventHubTest {
    @Test
    public void oneHubCarriesTheAssignedCallback() {
        EventHub hub = EventHub.getInstance();
        assertSame(hub, EventHub.getInstance());
        List<String> seen = new ArrayList<>();
        hub.callback = (context, event, bundle) -> seen.add(event);
        hub.getCallback().dispatch(null, "tap", null);
        assertEquals(List.of("tap"), seen);
    }
}
