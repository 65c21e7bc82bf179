/*
 * Delayed runnable posted by AnswerCallback; it makes the owning activity refresh the round.
 */
package app.taldaro;

public class NextRoundTask implements Runnable {

    public final AnswerCallback owner;

    public NextRoundTask(AnswerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.refreshRound();
    }
}
