package app.iconfont.provider;

/**
 * Icon provider of type 1. Colour overrides of the built-in skin; none are defined, so nothing is replaced.
 */
public class ColorIconProvider extends DefaultIconProvider {

    @Override
    public int getType() {
        return 1;
    }
}
