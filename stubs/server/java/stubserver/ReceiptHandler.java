/* Part of the stand-in server (stubs/server): the endpoints of receipts. */
package stubserver;

public class ReceiptHandler {

    public void register(StubServer s) {
    }
}
