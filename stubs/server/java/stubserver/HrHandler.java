/* Part of the stand-in server (stubs/server): the endpoints of HR. */
package stubserver;

public class HrHandler {

    public void register(StubServer s) {
    }
}
