/* Part of the stand-in server (stubs/server): the endpoints of chat (IM). */
package stubserver;

public class ImHandler {

    public void register(StubServer s) {
    }
}
