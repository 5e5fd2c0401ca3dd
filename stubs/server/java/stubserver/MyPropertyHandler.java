/* Part of the stand-in server (stubs/server): the endpoints of my property. */
package stubserver;

public class MyPropertyHandler {

    public void register(StubServer s) {
    }
}
