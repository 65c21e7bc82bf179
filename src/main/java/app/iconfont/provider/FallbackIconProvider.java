package app.iconfont.provider;

/**
 * Icon provider of type -1. Used when no other provider matches: nothing is replaced.
 */
public class FallbackIconProvider extends DefaultIconProvider {

    @Override
    public int getType() {
        return -1;
    }
}
