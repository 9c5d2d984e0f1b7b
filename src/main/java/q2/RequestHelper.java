package q2;

import b3.UserSession;

/**
 * The signed-in user's id for a request, under the store's name (UserUtils.getUserId).
 */
public class RequestHelper {

    public static int userId(UserSession session) {
        return UserUtils.getUserId(session);
    }
}
