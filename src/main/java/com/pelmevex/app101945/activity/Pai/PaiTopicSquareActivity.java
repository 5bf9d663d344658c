/*
 * Shows a screen with two tabs backed by a ViewPager whose pages come from PaiTopicPagerAdapter.
 * It closes from the rl_finish button or the system back key. init binds views, builds the tabs,
 * then wires the close button, and the later steps rely on the bound fields.
 */
package com.pelmevex.app101945.activity.Pai;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.adapter.PaiTopicPagerAdapter;
import com.qianfanyun.base.base.BaseActivity;

public class PaiTopicSquareActivity extends BaseActivity {
	@BindView(R.id.rl_finish)
	RelativeLayout rl_finish;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	private PaiTopicPagerAdapter pagerAdapter;

	/**
	 * Passed to the adapter; their order fixes page order, with the first title at index 0.
	 */
	private static final String[] tabTitles = {"话题排行榜", "最新话题"};
	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_paitopicsquare);
		// Must follow setContentView so the views exist, and precede setupTabs, which uses them.
		ButterKnife.bind(this);
		setSlideBack();
		setupTabs();
		setupFinishClick();
	}

	@Override
	protected void setAppTheme() {

	}
	private void setupTabs() {
		// With two pages, this keeps both pages loaded while switching.
		viewpager.setOffscreenPageLimit(2);
		pagerAdapter = new PaiTopicPagerAdapter(getSupportFragmentManager(), tabTitles);
		viewpager.setAdapter(pagerAdapter);
		// Unselected tab text is gray, selected is black.
		tabLayout.setTabTextColors(Color.GRAY,Color.BLACK);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setupWithViewPager(viewpager);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		viewpager.setCurrentItem(0);
	}

	private void setupFinishClick(){
		rl_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Closes the activity directly without calling super.
		finish();
	}
}
