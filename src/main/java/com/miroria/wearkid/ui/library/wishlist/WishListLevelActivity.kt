/*
 * Lets the user pick a wish level from a list of names passed in the intent, then returns the
 * chosen index. The incoming 0-based level_index is shifted up to the picker's 1-based value. When
 * OK is tapped, the value is shifted back and returned with result code 101, and the activity
 * finishes.
 */
package com.miroria.wearkid.ui.library.wishlist

import android.content.Intent
import android.graphics.Typeface
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.miroria.baseuicomponent.BaseMVVMActivity
import com.miroria.wearkid.pro.R
import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker

import app.resources2.BaseViewModel
import app.image.ImageLoader
import app.ui.binding.LevelPickerBinding
import app.log.Logger2
import app.library.wishlist.WishBaseViewModel

class WishListLevelActivity : BaseMVVMActivity<androidx.databinding.ViewDataBinding, BaseViewModel>() {

    companion object {

        private const val TAG = "WishListLevelActivity"
        private const val EXTRA_LEVEL_INDEX = "level_index"
        private const val EXTRA_LEVEL_DATA = "level_data"
    }

    // Holds the picker's 1-based value; the result is converted back to a 0-based index
    var selectedLevel = -1
    var levelNames: Array<String>? = null

    override fun onFirstStart() {

        // For example, level_index 2 shows picker value 3, and if the user scrolls to 5 the result
        // carries level_index 4. A missing extra defaults to 0, which shows as value 1.
        selectedLevel = intent.getIntExtra(EXTRA_LEVEL_INDEX, 0) + 1
        levelNames = intent.getSerializableExtra(EXTRA_LEVEL_DATA) as Array<String>

        val binding = binding as LevelPickerBinding
        binding.loadingView.visibility = View.INVISIBLE

        // The picker and the OK listener are set up here only when names are present; with no
        // names, this method sets no OK listener.
        levelNames?.run {

            // maxValue is the number of names, which matches the 1-based values stored in
            // selectedLevel.
            binding.levelPicker.maxValue = levelNames!!.size
            binding.levelPicker.displayedValues = levelNames!!
            binding.levelPicker.value = selectedLevel
            binding.levelPicker.setOnValueChangedListener { picker: NumberPicker, oldVal: Int, newVal: Int ->
                selectedLevel = newVal
                Logger2.debug(TAG, "newVal : $newVal")
            }
            binding.levelPicker.selectedTypeface = Typeface.DEFAULT_BOLD
            binding.levelPicker.typeface = Typeface.DEFAULT_BOLD
            binding.okText.setOnClickListener {
                val data = Intent()
                data.putExtra(EXTRA_LEVEL_INDEX, selectedLevel - 1)
                setResult(101, data)
                finish()
            }
        }

        ImageLoader.getInstance().loadImage(this, MyWishActivity.sharedBackground, -1, binding.bgTopImage)
        ImageLoader.getInstance().loadImage(this, MyWishActivity.sharedBackground, -1, binding.bgBottomImage)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wish_list_level
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(WishBaseViewModel::class.java)
    }
}
