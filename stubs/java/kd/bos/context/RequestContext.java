/*
 * Stand-in for the host platform: the context of the current request, with one fixed user.
 */
package kd.bos.context;

public class RequestContext {

    private static final RequestContext CURRENT = new RequestContext();

    private static final long USER_ID = 1L;

    public static RequestContext get() {
        return CURRENT;
    }

    public long getCurrUserId() {
        return USER_ID;
    }
}
