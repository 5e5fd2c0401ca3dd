/* Part of the stand-in server (stubs/server): the endpoints of tasks. */
package stubserver;

public class TaskHandler {

    public void register(StubServer s) {
    }
}
