package app.iconfont.provider;

/**
 * Icon provider of type 2. Resources of the built-in skin found by a name prefix; none are defined, so nothing is replaced.
 */
public class ResourceIconProvider extends DefaultIconProvider {

    @Override
    public int getType() {
        return 2;
    }
}
