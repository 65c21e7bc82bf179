/*
 * Binder for GridListEntity that uses only the image release inherited from ImageBinder.
 */
package app.home.banner.ui;

import app.home.learning.model.GridListEntity;

public class SimpleImageBinder extends ImageBinder<GridListEntity> {
}
