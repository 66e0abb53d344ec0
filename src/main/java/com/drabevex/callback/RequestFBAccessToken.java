/*
 * A callback that gets an access token string on success or an error message on failure.
 */
package com.drabevex.callback;

public interface RequestFBAccessToken {
    public void didSuccessFBAccessToken(String accessToken);

    public void didFailureFBAccessToken(String errorMessage);
}
