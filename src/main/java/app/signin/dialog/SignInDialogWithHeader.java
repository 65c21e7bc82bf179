/*
 * Sign-in dialog that lays the days out in a two-column grid and puts the date line in a header
 * row spanning both columns.
 */
package app.signin.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.signin.SignInAdapter;

import app.text.AppUtils;
import app.barrage.widget.GridSpaceItemDecoration;

public class SignInDialogWithHeader extends SignInDialog {

    public SignInDialogWithHeader(Context context) {
        super(context);
    }

    @Override
    public void setupList() {
        final RecyclerView mSignInListView = ((RecyclerView) findViewById(R.id.sing_in_list));
        // add header view
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.signin_dialog_header, null);
        // Replaces the date view found by initViews, so bindSignInData writes into the header.
        dateText = (TextView) headerView.findViewById(R.id.sign_in_date);

        adapter = new SignInAdapter();
        adapter.addHeaderView(headerView);
        mSignInListView.setAdapter(adapter);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header sits at adapter position 0 and takes both spans; every day takes one.
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        // Gaps of 6 and 7, converted by AppUtils.getDimenByValue, are placed between grid cells.
        mSignInListView.addItemDecoration(new GridSpaceItemDecoration(
                AppUtils.getDimenByValue(6.0F), AppUtils.getDimenByValue(7.0F)));
        mSignInListView.setLayoutManager(gridLayoutManager);
    }
}
