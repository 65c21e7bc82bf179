/*
 * Dialog showing a sign-in calendar. It opens in a loading state; bindSignInData then fills the
 * date line and a list of SignInItem rows, and taps go to SignInItemClickListener, which calls
 * signIn. Subclasses build the list in setupList, which must set adapter before initViews attaches
 * the click listener. signIn sends the request through the view model reached from the presenter
 * and hands the result to consumers built around that view model.
 */
package app.signin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.signin.SignInAdapter;

import app.text.AppUtils;
import f.j.a.dialog.ItemListDialog;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.SignInApi;
import app.home.model.SignInCalendar;
import app.signin.CalendarSignInConsumer;
import app.signin.SignInDataMapper;
import app.signin.SignInDialogCallback;
import app.signin.SignInErrorConsumer;
import app.signin.SignInLoadingConsumer;
import app.signin.SignInViewModel;
import app.util2.DateUtils;
import app.analytics.EventData;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SignInDialog extends ItemListDialog {

    public View loadingView;
    public TextView dateText;
    public View listContainer;
    public SignInAdapter adapter;
    /**
     * The signed day count from the last bind, passed on to the sign-in result consumer.
     */
    public int signedDay;
    /**
     * Must be a SignInDialogCallback for signIn to reach its view model; while it is null, signIn
     * leaves the dialog in the loading state.
     */
    public SignInPresenter presenter;

    public SignInDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        loadingView = findViewById(R.id.loading_view);
        dateText = (TextView) findViewById(R.id.sign_in_date);
        listContainer = findViewById(R.id.sign_in_list_container);

        // Runs before the listener below because the subclass creates adapter here.
        setupList();

        adapter.setOnItemClickListener(new SignInItemClickListener(this));
        findViewById(R.id.sign_in_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setupList() {
        throw null;
    }

    @Override
    public List<EventData> getItems() {
        List<EventData> items = new ArrayList<>(1);
        // One analytics entry for this dialog, built by AppUtils.addItem.
        AppUtils.addItem(14044, "sign_in_dialog", 14045, items);
        return items;
    }

    @Override
    public void show() {
        super.show();
        // Each showing starts in the loading state until bindSignInData replaces it.
        loadingView.setVisibility(View.VISIBLE);
        dateText.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
    }

    public void bindSignInData(long signInTime, int signInDay, List<SignInCalendar.CalendarDay> mDataList) {
        loadingView.setVisibility(View.GONE);
        dateText.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.VISIBLE);

        dateText.setText(MessageFormat.format(getContext().getString(R.string.sign_in_date_format), signInDay));
        this.signedDay = signInDay;
        if (adapter != null) {
            // mDataList must not be empty, because the index is signInDay modulo its size; with 7
            // days and signInDay 3 this gives 3, and signInDay 7 wraps to 0.
            int todayIndex = signInDay % mDataList.size();
            List<SignInItem> mList = new ArrayList<>();
            for (int i = 0; i < mDataList.size(); i++) {
                SignInCalendar.CalendarDay calendarDay = mDataList.get(i);
                SignInItem item = new SignInItem(calendarDay);
                // Days before signInDay are signed with status 1 and the rest are pending with
                // status 2; with 7 days and signInDay 3, items 0 to 2 are signed and 3 to 6
                // pending.
                boolean isPending = i >= signInDay;
                boolean isSinged = !isPending;
                item.isPending = isPending;
                item.isSigned = isSinged;
                item.status = i < signInDay ? 1 : 2;
                mList.add(item);
                if (item.isSpecialAward()) {
                    calendarDay.getActivity();
                }
            }
            // When the last sign-in time is on a past day, the item at todayIndex becomes
            // claimable with status 0: item 3 in the example, or item 0 after a full cycle wraps.
            if (DateUtils.isDayPassed(signInTime)) {
                SignInItem nextItem = mList.get(todayIndex);
                if (nextItem != null) {
                    nextItem.isPending = false;
                    nextItem.status = 0;
                }
            }
            adapter.setNewData(mList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_in;
    }

    public static void signIn(final SignInDialog dialog, SignInCalendar.CalendarDay calendarDay) {

        // A user who is not logged in is sent to the login screen, and the dialog is left as it
        // is.
        if (!UserSession.getInstance().isLogin()) {
            LoginActivity.start(dialog.getContext());
        } else {
            // The dialog goes back to loading while the request runs; the result consumers receive
            // the response.
            dialog.loadingView.setVisibility(View.VISIBLE);
            dialog.dateText.setVisibility(View.GONE);
            dialog.listContainer.setVisibility(View.GONE);
            if (dialog.presenter != null) {
                // Captured before the request so the result consumer gets the count from the last
                // bind.
                int signedDay = dialog.signedDay;
                // Call sign-in request.
                SignInViewModel viewModel = (SignInViewModel) ((SignInDialogCallback) dialog.presenter).helper.viewModel;
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                // AppUtils.applyDefaultOptions wraps the mapped, loading-aware stream before
                // subscribing, and the disposable joins the view model's disposables.
                Disposable disposable = AppUtils.applyDefaultOptions(ApiClientFactory.createService(SignInApi.class)
                        .signIn(userInfo.uid)
                        .map(new SignInDataMapper(viewModel))
                        .doOnSubscribe(new SignInLoadingConsumer(viewModel)))
                        .subscribe(new CalendarSignInConsumer(viewModel, calendarDay, signedDay),
                                new SignInErrorConsumer(viewModel));
                viewModel.disposables.add(disposable);
                // Reports the sign-in attempt through AppUtils.sendRequestType2.
                AppUtils.sendRequestType2(13912);
            }
        }
    }

    /**
     * Has no members; signIn casts it to SignInDialogCallback to reach the helper's view model.
     */
    public interface SignInPresenter {

    }
}
