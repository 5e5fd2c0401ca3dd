/* Part of the stand-in server (stubs/server): the endpoints of schedule. */
package stubserver;

public class ScheduleHandler {

    public void register(StubServer s) {
    }
}
