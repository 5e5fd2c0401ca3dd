/* Part of the stand-in server (stubs/server): the endpoints of forms. */
package stubserver;

public class FormHandler {

    public void register(StubServer s) {
    }
}
