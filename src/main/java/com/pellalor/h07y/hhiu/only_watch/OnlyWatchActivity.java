/*
 * Hosts a single OnlyWatchFragment. initViews calls showFragment, which puts that fragment into
 * the container R.id.tb with a replace transaction.
 */
package com.pellalor.h07y.hhiu.only_watch;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pellalor.h07y.hhiu.R;
import com.pellalor.h07y.hhiu.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchActivity extends BaseActivity {
    /**
     * A new fragment object is made with each activity instance, and showFragment always installs
     * this one.
     */
    public final OnlyWatchFragment fragment = new OnlyWatchFragment();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_only_watch;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showFragment();
    }

    public final void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();  //  获取fragmentManager
        FragmentTransaction transaction = fragmentManager.beginTransaction();  // 创建transaction
        transaction.replace(R.id.tb, fragment);   //  将fragment填充到tb中
        // commit schedules the transaction to run later on the main thread; it does not apply it
        // at once.
        transaction.commit();
    }
}
