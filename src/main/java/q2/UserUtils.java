package q2;

import b3.UserSession;

/**
 * The signed-in user's id as a number.
 */
public class UserUtils {

    public static int getUserId(UserSession session) {
        return Integer.parseInt(session.getUserId());
    }
}
