/*
 * Pixel sizes fixed at class load from the system display density, each being dp times density
 * rounded to nearest; at density 2.75, 8 dp gives 22 px and 96 dp gives 264 px.
 */
package app.image;

import android.content.res.Resources;

/**
 * 图片用到的尺寸（px）：圆角、请求封面/头像的宽高。
 */
public class ImageDimens {

    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    public static int tinyPadding = (int) (4 * DENSITY + 0.5f);
    public static int smallPadding = (int) (8 * DENSITY + 0.5f);
    public static int coverRadius = (int) (8 * DENSITY + 0.5f);
    /** 请求封面时的宽（columns）、高（rows） */
    public static int avatarSize = (int) (96 * DENSITY + 0.5f);
    public static int thumbnailSize = (int) (96 * DENSITY + 0.5f);
    /**
     * Copied once at class initialization; later assignments to avatarSize do not reach this
     * field.
     */
    public static int AVATAR_SIZE = avatarSize;
    public static int THUMBNAIL_SIZE = thumbnailSize;
    public static int width = avatarSize;
    public static int height = thumbnailSize;
}
