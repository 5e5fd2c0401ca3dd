/* Part of the stand-in server (stubs/server): the endpoints of meetings and votes. */
package stubserver;

public class MeetingHandler {

    public void register(StubServer s) {
    }
}
