/*
 * Mutable holder for a user id and a session id, both null until set.
 */
package app.util;

public class Tokens {
    private String userId;
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSessionId(String session) {
        sessionId = session;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
