package app.wear.ui.skin.widget;

/**
 * A view that re-reads its skinned resources when the skin changes.
 */
public interface SkinView {
    void applySkin();
}
