/* Part of the stand-in server (stubs/server): the endpoints of car use and car management. */
package stubserver;

public class CarHandler {

    public void register(StubServer s) {
    }
}
