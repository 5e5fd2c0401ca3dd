/* Part of the stand-in server (stubs/server): the endpoints of attendance. */
package stubserver;

public class AttendanceHandler {

    public void register(StubServer s) {
    }
}
