/*
 * A single flag from the response, false when the field is absent.
 */
package app.home.model;

/**
 * 是否可以兑换声音
 */
public class ExchangeTrackStatus {

    public boolean status;

    public boolean isStatus() {
        return status;
    }
}
