package com.pellalor.h07y.hhiu.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.R;

import app.tuner.ui.TuningListAdapter;
import lib.tuner.app.core.base.BaseFragment;

/**
 * One instrument page of TunerSelectActivity: the page's tunings in a TuningListAdapter, whose
 * mode is the page number.
 */
public class SelectTunerFragment extends BaseFragment {

    /**
     * Tuning numbers (TunerSelectActivity's list positions) shown on each page, in the order of the
     * adapter's names and unlock keys for that mode.
     */
    public static final int[][] PAGE_TUNINGS = {
            {0, 7, 5, 6, 16, 17, 18, 19, 20, 21},   // 吉他
            {2, 3, 11},                             // 贝斯
            {1, 8, 9, 10},                          // 尤克里里
            {4, 12, 13},                            // 小提琴
            {14},                                   // 大提琴
            {15},                                   // 中提琴
    };

    @BindView(R.id.rv_tuner)
    public RecyclerView rv_tuner;

    public TuningListAdapter tunerAdapter;
    public int page;

    public static SelectTunerFragment newInstance(int page) {
        SelectTunerFragment fragment = new SelectTunerFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_tuner;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        page = requireArguments().getInt("page");
        tunerAdapter = new TuningListAdapter(requireActivity(), PAGE_TUNINGS[page], page);
        // The page that holds the stored tuning ("initI") starts with that row active.
        tunerAdapter.refreshSelection(PreferenceUtil.getInt("initI", 0), PreferenceUtil.getInt("selectTunerItem", 0));
        rv_tuner.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv_tuner.setAdapter(tunerAdapter);
    }

    /**
     * The tuning number of this page's active row.
     */
    public int getSelectedPosition() {
        return tunerAdapter.getCurrentTuningId();
    }
}
