/*
 * Holds a single int subscription status with a getter and a setter.
 */
package app.home.model;

public class SubscribeState {

    public int subscribe_status;

    public int getSubscribe_status() {
        return subscribe_status;
    }

    public void setSubscribe_status(int subscribe_status) {
        this.subscribe_status = subscribe_status;
    }
}
