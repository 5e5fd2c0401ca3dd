/* Part of the stand-in server (stubs/server): the endpoints of projects. */
package stubserver;

public class ProjectHandler {

    public void register(StubServer s) {
    }
}
