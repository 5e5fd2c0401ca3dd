/* Part of the stand-in server (stubs/server): the endpoints of cloud printing. */
package stubserver;

public class PrinterHandler {

    public void register(StubServer s) {
    }
}
