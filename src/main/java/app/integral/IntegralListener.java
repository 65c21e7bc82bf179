package app.integral;

/**
 * Receives the latest integral after each successful fetch or poll.
 */
public interface IntegralListener {
    /**
     * integral change listener
     *
     * @param integral integral number
     */
    void onIntegralChanged(long integral);
}
