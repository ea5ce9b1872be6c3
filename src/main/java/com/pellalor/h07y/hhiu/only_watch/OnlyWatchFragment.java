/*
 * Main screen of the watch-only mode. It shows one of two header layouts depending on
 * App.getInstance().onlyWatchMode and offers three feature cards plus links. Two of the cards
 * start EveryDayLongActivity with a drawable and its pixel size, and the other starts
 * EveryDayImageContentActivity with a drawable and resolved title and text. The remaining targets
 * open OnlyAboutActivity, start SplashActivity and finish the host, or just finish the host. The
 * extra keys written here must match the ones the two activities read.
 */
package com.pellalor.h07y.hhiu.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellalor.h07y.hhiu.EveryDayImageContentActivity;
import com.pellalor.h07y.hhiu.EveryDayLongActivity;
import com.pellalor.h07y.hhiu.MainActivity;
import com.pellalor.h07y.hhiu.R;
import com.pellalor.h07y.hhiu.SplashActivity;
import com.pellalor.h07y.hhiu.app.App;

import lib.tuner.app.core.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.cl_top)
    public ConstraintLayout cl_top;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;
    @BindView(R.id.cl_function_three)
    public ConstraintLayout cl_function_three;
    @BindView(R.id.cl_top_two)
    public ConstraintLayout cl_top_two;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_only_watch;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // In watch-only mode cl_top is shown. Otherwise cl_top_two is shown, and when the host is
        // MainActivity the back arrow is made INVISIBLE, so it still takes its space in the
        // layout.
        if (App.getInstance().onlyWatchMode) {
            cl_top.setVisibility(View.VISIBLE);
            cl_top_two.setVisibility(View.GONE);
        } else {
            cl_top_two.setVisibility(View.VISIBLE);
            cl_top.setVisibility(View.GONE);
            if (requireActivity() instanceof MainActivity) {
                iv_back.setVisibility(View.INVISIBLE);
            }
        }
        addScaleTouch2(cl_function_one);
        addScaleTouch2(cl_function_two);
        addScaleTouch2(cl_function_three);
    }

    /**
     * The pixel size goes with the drawable so EveryDayLongActivity can set the view's aspect
     * ratio; it reads the keys "width", "height" and "src".
     */
    public final void startLongActivity(int width, int height, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("src", src);
        startActivity(intent);
    }

    public final void startContentActivity(@DrawableRes int src, @StringRes int titleid, @StringRes int textid) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        // The strings are resolved here, so the target activity receives text rather than resource
        // ids.
        intent.putExtra("title", getString(titleid));
        intent.putExtra("text", getString(textid));
        startActivity(intent);
    }

    @OnClick({R.id.cl_function_three, R.id.cl_function_two, R.id.cl_function_one, R.id.tv_base, R.id.iv_back, R.id.tv_connect})
    public void onViewClicked(View view) {
        // Taps rejected by isFastClick(500) are dropped before the switch.
        if (isFastClick(500)) return;
        switch (view.getId()) {
            case R.id.cl_function_one:
                // In EveryDayLongActivity these numbers become the ratio "1125:4941". Because
                // 4941/1125 is 4 in integer division, the image is set by resource id and not
                // decoded.
                startLongActivity(1125, 4941, R.mipmap.ic_dialect_content);
                break;
            case R.id.cl_function_three:
                // 5961/1134 is 5, which is not above 5, so this image also takes the direct
                // resource path.
                startLongActivity(1134, 5961, R.mipmap.ic_brain_twists_content);
                break;
            case R.id.cl_function_two:
                startContentActivity(R.mipmap.ic_nba_title, R.string.nba_title, R.string.nba_content);
                break;
            case R.id.tv_base:
                startActivity(new Intent(requireContext(), OnlyAboutActivity.class));
                break;
            case R.id.tv_connect:
                // The host is finished after the splash screen starts, so going back from the
                // splash screen does not return to it.
                startActivity(new Intent(requireContext(), SplashActivity.class));
                requireActivity().finish();
                break;
            case R.id.iv_back:
                requireActivity().finish();
                break;
        }
    }
}
