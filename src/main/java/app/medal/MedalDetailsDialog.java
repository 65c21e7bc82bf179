/*
 * Shows medal details in a dialog. With exactly one medal it fills a single-medal layout with
 * image, name and description. Otherwise it lists the medals in a RecyclerView through
 * MedalDetailsAdapter. initViews reads medals.size(), so medals must be assigned before it runs.
 * show() does nothing when AppUtils.isNullOrEmpty(medals) holds.
 */
package app.medal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.medal.MedalDetailsAdapter;

import f.j.a.dialog.BaseDialog;
import app.text.AppUtils;
import app.home.model.Achievement.Medal;
import app.image.ImageLoader;

import java.util.List;

/**
 * 勋章详情Dialog
 */
public class MedalDetailsDialog extends BaseDialog {

    public RecyclerView medalRecyclerView;
    public View detailsLayout;
    public ImageView medalImage;
    public TextView nameText;
    public TextView descriptionText;

    /**
     * Set by the caller before showing; it chooses between the single-medal layout and the list.
     */
    public List<Medal> medals;

    public MedalDetailsDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        medalRecyclerView = findViewById(R.id.rv_medal_details);
        detailsLayout = findViewById(R.id.single_medal_details_layout);
        medalImage = findViewById(R.id.iv_single_medal_img);
        nameText = findViewById(R.id.tv_single_medal_name);
        descriptionText = findViewById(R.id.tv_single_medal_description);

        findViewById(R.id.btn_close_medal_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedalDetailsDialog.this.dismiss();
            }
        });

        BaseQuickAdapter<Medal, BaseViewHolder> medalAdapter;
        // The two visibilities always oppose each other. Size 1 shows the details layout and hides
        // the list; any other size, for example 3, hides the details and shows the list.
        detailsLayout.setVisibility(medals.size() == 1 ? View.VISIBLE : View.GONE);
        medalRecyclerView.setVisibility(medals.size() == 1 ? View.GONE : View.VISIBLE);
        if (medals.size() == 1) {
            final Medal medal = medals.get(0);
            // A null single medal leaves the details layout visible but unfilled.
            if (medal != null) {
                // If the image URL cannot be loaded, ic_default_medal is passed as the fallback
                // drawable.
                ImageLoader.getInstance().loadImage(getContext(), medal.getImg_url(),
                        R.drawable.ic_default_medal, medalImage);
                nameText.setText(medal.getName());
                descriptionText.setText(medal.getDescription());
            }
        } else {
            medalAdapter = new MedalDetailsAdapter();
            medalAdapter.bindToRecyclerView(medalRecyclerView);
            medalAdapter.setNewData(medals);
        }
    }

    @Override
    public void show() {
        // This guard keeps an empty dialog from opening.
        if (AppUtils.isNullOrEmpty(medals)) {
            return;
        }
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_medal_details;
    }
}
