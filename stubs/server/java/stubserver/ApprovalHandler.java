/* Part of the stand-in server (stubs/server): the endpoints of approvals. */
package stubserver;

public class ApprovalHandler {

    public void register(StubServer s) {
    }
}
