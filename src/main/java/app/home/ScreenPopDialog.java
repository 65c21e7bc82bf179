/*
 * Dialog that shows one remote image with a close button and forwards clicks to a
 * ScreenPopActionListener. When Glide delivers the image, the view is resized to keep the image's
 * proportions while fitting within 80% of the screen height. The listener is a public field and
 * may be null: a close click then only dismisses, and an image click does nothing.
 */
package app.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import f.j.a.dialog.ItemListDialog;
import app.image.ImageLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.miroria.wearkid.pro.R;

public class ScreenPopDialog extends ItemListDialog {

    /**
     * Set by the caller after construction and read on each click, so it can be assigned any time
     * before the user taps.
     */
    public ScreenPopActionListener listener;

    public String imageUrl;

    public ScreenPopDialog(Context context, String imageUrl) {
        super(context);

        this.imageUrl = imageUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_screen_pop;
    }

    @Override
    public void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_screen_pop_img);
        ImageLoader.getInstance().loadImageWithCallback(context, imageUrl, -1, imageView,
                new com.bumptech.glide.request.RequestListener() {
                    @Override
                    public boolean onResourceReady(Object result, Object model, com.bumptech.glide.request.target.Target target,
                                     DataSource dataSource, boolean isFirstResource) {
                        Drawable resource = (Drawable) result;
                        int imageWidth = resource.getIntrinsicWidth();
                        int imageHeight = resource.getIntrinsicHeight();

                        // Height limit in pixels; for example, a 1600 px display gives 1280.
                        float maxHeight = imageView.getResources().getDisplayMetrics().heightPixels * 0.8f;

                        float widthScaleRate = imageWidth;
                        float heightScaleRate = imageHeight;
                        // Both steps are fixed before the loop, so the shrinking is linear, not
                        // compounding. Example: a 1000x2000 image with a limit of 1280 has steps
                        // of 150 and 300, and its heights go 2000, 1700, 1400, 1100, so the view
                        // ends at 550x1100.
                        float widthStep = widthScaleRate - widthScaleRate * 0.85f;
                        float heightStep = heightScaleRate - heightScaleRate * 0.85f;
                        // Shrink in steps of 15% of the original size until the image fits 80% of the screen height
                        while (heightScaleRate > maxHeight) {
                            widthScaleRate -= widthStep;
                            heightScaleRate -= heightStep;
                        }
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        if (layoutParams != null) {
                            // Values are truncated to int; an image already within the limit keeps
                            // its intrinsic pixel size.
                            layoutParams.width = (int) widthScaleRate;
                            layoutParams.height = (int) heightScaleRate;
                            imageView.setLayoutParams(layoutParams);
                        }
                        // Returning false lets Glide go on and set the drawable on the target
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target,
                                     boolean isFirstResource) {
                        return false;
                    }
                });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick();
                }
            }
        });

        findViewById(R.id.btn_close_screen_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.close();
                }
                // Dismisses whether or not a listener is set.
                ScreenPopDialog.this.dismiss();
            }
        });
    }

    public interface ScreenPopActionListener {

        void onImageClick();

        void close();
    }
}
