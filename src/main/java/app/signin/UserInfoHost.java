package app.signin;

/**
 * The observers cast viewHost to UserInfoHostImpl, so any other implementation throws
 * ClassCastException.
 */
public interface UserInfoHost {
}
