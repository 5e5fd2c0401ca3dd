/* Part of the stand-in server (stubs/server): the endpoints of messages, contacts and people pickers. */
package stubserver;

public class MessageHandler {

    public void register(StubServer s) {
    }
}
