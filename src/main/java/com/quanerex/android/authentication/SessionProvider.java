package com.quanerex.android.authentication;

/**
 * The signed-in session as the collaborators shield reads it.
 */
public final class SessionProvider {

    private SessionProvider() {
    }

    /**
     * Null when nobody is logged in.
     */
    public static Session getSession() {
        return SessionManager2.getSession();
    }

    /**
     * True when the signed-in user acts as a collaborator (an operator) of another account.
     */
    public static boolean isCollaborator() {
        Session session = getSession();
        return session != null && session.getOperatorId() != null;
    }
}
