/*
 * Runs the add-friend screen on top of the base MVVM activity. onCreate ties three live data
 * streams of the view model to observer objects, each built with this activity. It then asks the
 * data source for the "apply_friend" rule intro, with a padding of 20 converted by AppUtils.
 * onFirstStart adds click and focus listeners to the input and a click listener to the title, and
 * onActivityResult copies a number sent back by another screen into the input. Static helpers take
 * an activity and return its binding or view model, or hide its input tips.
 */
package com.miroria.wearkid.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.ui.binding.TitleInputBaseBinding;
import app.barrage.widget.DialogUtils;
import app.friend.AddFriendClickListener;
import app.friend.AddFriendFocusListener;
import app.friend.AddFriendResultObserver;
import app.friend.AddFriendTextObserver;
import app.friend.AddFriendViewModel;
import app.friend.SearchFriendClickListener;
import app.friend.SendFriendApplyObserver;
import app.util2.DeviceModelProvider;

public class AddFriendActivity extends BaseMVVMActivity {

   public static void start(Context context) {
      AppUtils.startActivity(context, AddFriendActivity.class);
   }

   @Override
   public BaseViewModel createViewModel() {
      // ViewModelProvider scoped to this activity returns the same AddFriendViewModel instance for
      // as long as the activity's view model store lives.
      return new ViewModelProvider(this).get(AddFriendViewModel.class);
   }

   @Override
   public void onFirstStart() {
      ((TitleInputBaseBinding) binding).inputEdit.setOnClickListener(new AddFriendClickListener(this));
      ((TitleInputBaseBinding) binding).inputEdit.setOnFocusChangeListener(new AddFriendFocusListener(this));
      ((TitleInputBaseBinding) binding).titleText.setOnClickListener(new SearchFriendClickListener(this));
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 1 with result code 2 and non-null data is handled; a missing or empty
      // extra clears the field instead of leaving old text.
      if (requestCode == 1 && resultCode == 2 && data != null) {
         // Put the returned number into the input field and move the cursor to its end
         String number = data.getStringExtra("key_input_number");
         ((TitleInputBaseBinding) binding).inputEdit.setText(TextUtils.isEmpty(number) ? "" : number);
         ((TitleInputBaseBinding) binding).inputEdit.setSelection(((TitleInputBaseBinding) binding).inputEdit.length());
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The observers below use this activity as lifecycle owner, so LiveData only delivers to
      // them while it is started and removes them when it is destroyed.
      super.onCreate(savedInstanceState);
      ((AddFriendViewModel) viewModel).dataSource.ruleLiveData.observe(this, new AddFriendTextObserver(this));
      ((AddFriendViewModel) viewModel).userInfoResult.observe(this, new AddFriendResultObserver(this));
      ((AddFriendViewModel) viewModel).applyResult.observe(this, new SendFriendApplyObserver(this));
      // The 20 goes through getDimenByValue before it reaches loadRuleIntro, together with the
      // "apply_friend" key and a false flag.
      int padding = AppUtils.getDimenByValue(20f);
      ((AddFriendViewModel) viewModel).dataSource.loadRuleIntro("apply_friend", padding, false);
   }

   public static boolean resetInput(AddFriendActivity activity) {
      if (activity == null) {
         // A null activity ends in a NullPointerException; otherwise the provider is reset and the
         // result is always true.
         throw null;
      }
      DeviceModelProvider.reset();
      return true;
   }

   public static ViewDataBinding getBinding(AddFriendActivity activity) {
      return activity.binding;
   }

   public static ViewDataBinding getDataBinding(AddFriendActivity activity) {
      return activity.binding;
   }

   public static void hideTips(AddFriendActivity activity) {
      ((TitleInputBaseBinding) activity.binding).underline.setVisibility(View.GONE);
      ((TitleInputBaseBinding) activity.binding).countText.setVisibility(View.GONE);
   }

   public static BaseViewModel getViewModel(AddFriendActivity activity) {
      return activity.viewModel;
   }

   @Override
   public void onDestroy() {
      // Open dialogs are dismissed first, while the activity has not yet run the base teardown.
      DialogUtils.dismissAll();
      super.onDestroy();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_add_friend;
   }

}
