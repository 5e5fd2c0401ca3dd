/* Part of the stand-in server (stubs/server): the endpoints of work logs. */
package stubserver;

public class LogHandler {

    public void register(StubServer s) {
    }
}
