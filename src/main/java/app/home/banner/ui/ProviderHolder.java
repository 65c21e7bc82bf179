/*
 * Binder typed to TitleEntity items; it adds no members of its own.
 */
package app.home.banner.ui;

import app.home.learning.model.TitleEntity;

public class ProviderHolder extends ImageBinder<TitleEntity> {

}
