package shared.kit.app.theme.skin;

/**
 * A screen that redraws its skinned parts when the skin changes.
 */
public interface SkinView {
    void onApplySkin();
}
