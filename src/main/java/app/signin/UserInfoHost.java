package app.signin;

/**
 * The observers cast viewHost to ActionListener, so any other implementation throws
 * ClassCastException.
 */
public interface UserInfoHost {
}
