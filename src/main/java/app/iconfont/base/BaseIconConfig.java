package app.iconfont.base;

/**
 * Base of the icon font / skin configuration.
 */
public abstract class BaseIconConfig {
}
