/* Part of the stand-in server (stubs/server): the endpoints of mine, personal, functions grid, scan, camera, widgets and the web bridge. */
package stubserver;

public class ShellHandler {

    public void register(StubServer s) {
    }
}
