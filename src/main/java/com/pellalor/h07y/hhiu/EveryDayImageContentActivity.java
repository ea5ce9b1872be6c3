/*
 * Shows one image with a title and body text taken from the launching intent, and closes when the
 * back view is tapped. initViews pads the top view for the status bar, then reads the extras
 * "src", "title" and "text" and puts them into the three bound views; onViewClicked only handles
 * iv_back.
 */
package com.pellalor.h07y.hhiu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellalor.h07y.hhiu.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class EveryDayImageContentActivity extends BaseActivity {

    @BindView(R.id.iv_src)
    public ImageView iv_src;
    @BindView(R.id.tv_text)
    public TextView tv_text;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(iv_screen);
        if (getIntent() != null) {
            // A missing "src" extra gives 0, which is passed unchanged to setImageResource;
            // missing strings arrive as null.
            int src = getIntent().getIntExtra("src", 0);
            String text = getIntent().getStringExtra("text");
            String title = getIntent().getStringExtra("title");
            iv_src.setImageResource(src);
            tv_title.setText(title);
            tv_text.setText(text);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // A tap that isDoubleClick rejects is dropped before the id is checked.
        if (isDoubleClick()) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
