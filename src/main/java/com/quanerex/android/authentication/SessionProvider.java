package com.quanerex.android.authentication;

/**
 * The signed-in session as the collaborators shield reads it.
 */
public final class SessionProvider {

    private SessionProvider() {
    }

    /**
     * Null when nobody is logged in, which is also the case before the authentication library is
     * set up (the shield asks on every screen's resume).
     */
    public static Session getSession() {
        return AuthenticationManager.initialized ? SessionManager2.getSession() : null;
    }

    /**
     * True when the signed-in user acts as a collaborator (an operator) of another account.
     */
    public static boolean isCollaborator() {
        Session session = getSession();
        return session != null && session.getOperatorId() != null;
    }
}
