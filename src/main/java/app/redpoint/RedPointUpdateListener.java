/*
 * Callback that RedPointUpdateObservable invokes on each registered listener when red points
 * update.
 */
package app.redpoint;

public interface RedPointUpdateListener {

    void onRedPointUpdate();
}
