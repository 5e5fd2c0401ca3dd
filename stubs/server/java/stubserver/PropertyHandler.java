/* Part of the stand-in server (stubs/server): the endpoints of property (assets). */
package stubserver;

public class PropertyHandler {

    public void register(StubServer s) {
    }
}
