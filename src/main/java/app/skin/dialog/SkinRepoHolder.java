/*
 * Holds a single skin repository that is created together with the holder.
 */
package app.skin.dialog;

/**
 * 皮肤仓库持有者
 **/

public class SkinRepoHolder {

    public final SkinRepository repository;

    public SkinRepoHolder() {
        repository = new SkinRepository();
    }
}
