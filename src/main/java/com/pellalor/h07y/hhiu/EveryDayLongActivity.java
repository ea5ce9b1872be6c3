/*
 * Displays a tall image whose drawable id and pixel width and height arrive as intent extras, and
 * sizes the image view to that aspect ratio. initViews passes the extras to loadImage. loadImage
 * sets the ConstraintLayout dimension ratio and then either loads the resource directly or decodes
 * a bitmap. It scales that bitmap down when its height is above getMaxBitmapSize.
 */
package com.pellalor.h07y.hhiu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellalor.h07y.hhiu.base.BaseActivity;

import app.shared.core.common.util.ImageUtils;

@SuppressLint("NonConstantResourceId")
public class EveryDayLongActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_src)
    public ImageView iv_src;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(iv_screen);
        if (getIntent() != null) {
            int width = getIntent().getIntExtra("width", 0);
            int height = getIntent().getIntExtra("height", 0);
            int src = getIntent().getIntExtra("src", 0);
            loadImage(width, height, src);
        }
    }

    public final int getMaxBitmapSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int maxBitmapSize = ImageUtils.getMaxBitmapSizeApi24();
            // A result of 0 counts as unknown and is replaced by 4096 on both branches.
            return maxBitmapSize == 0 ? 4096 : maxBitmapSize;
        } else {
            int maxBitmapSize = ImageUtils.getMaxBitmapSizeLegacy();
            return maxBitmapSize == 0 ? 4096 : maxBitmapSize;
        }
    }

    public final void loadImage(int width, int height, int drawableId) {
        ConstraintLayout.LayoutParams paramsIvSrc = ((ConstraintLayout.LayoutParams) iv_src.getLayoutParams());
        // For example, 1125 and 4941 give "1125:4941", so the view's height follows its width in
        // that proportion.
        paramsIvSrc.dimensionRatio = width + ":" + height;
        // This is integer division: 4941/1125 is 4 and 5961/1134 is 5, so neither of those sizes
        // is above 5. A width of 0, the default for a missing extra, makes the division throw
        // ArithmeticException.
        if (height / width > 5 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
            // get max bitmap size
            int maxSize = getMaxBitmapSize();
            if (bitmap.getHeight() > maxSize) {
                // The width is scaled by the same factor as the height. A 1000x8000 bitmap with
                // maxSize 4096 becomes 1000*4096/8000 = 512 wide and 4096 high.
                bitmap = ImageUtils.scaleBitmap(bitmap, bitmap.getWidth() * maxSize / bitmap.getHeight(), maxSize);
            }
            iv_src.setImageBitmap(bitmap);
        } else {
            iv_src.setImageResource(drawableId);
        }
        // The params object was changed in place, and setting it again makes the view lay out with
        // the new ratio.
        iv_src.setLayoutParams(paramsIvSrc);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored before the id is checked.
        if (isDoubleClick()) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
