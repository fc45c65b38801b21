/*
 * Hosts six order-status tabs, each backed by its own fragment, in a ViewPager linked to an
 * EasySlidingTabs strip. onCreate binds the views and reads the "type_indent" extra. initData_new
 * builds the fragments and the TabsFragmentAdapter, then opens the tab that the extra names. The
 * adapter's reload callback swaps in a fresh set of six fragments.
 */
package com.example.administrator.wangjie.indent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camnter.easyslidingtabs.widget.EasySlidingTabs;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.indent.adapter.TabsFragmentAdapter;
import com.example.administrator.wangjie.indent.fragment.AcceptGoodsFragment;
import com.example.administrator.wangjie.indent.fragment.AllGoodsFragment;
import com.example.administrator.wangjie.indent.fragment.PayGoodsFragment;
import com.example.administrator.wangjie.indent.fragment.RefundGoodsFragment;
import com.example.administrator.wangjie.indent.fragment.SendGoodsFragment;
import com.example.administrator.wangjie.indent.fragment.estimateGoodsFragment;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class indent_tab_Activity extends AppCompatActivity{
	@BindView(R.id.easy_sliding_tabs1)
	EasySlidingTabs easy_sliding_tabs1;
	@BindView(R.id.easy_vp1)
	ViewPager easy_vp1;
	/**
	 * Titles are matched to fragments by index, so this order must match the order in which
	 * fragments are added below.
	 */
	public static final String[] titles = {
			"全部",
			"待付款",
			"待发货",
			"待收货",
			"待评价",
			"退款/售后"
	};
	private static final String TAG = "6161";
	private List<Fragment> fragments;
	private Request<String>request;
	private TabsFragmentAdapter adapter;
	private String num;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indent_tab_);
		ButterKnife.bind(this);
		Intent intent =getIntent();
		// Optional tab index as a string; when absent or empty, the first tab is shown.
		num = intent.getStringExtra("type_indent");
		initData_new();
	}
	private void initData_new() {

		fragments = new LinkedList<>();
		AllGoodsFragment allGoodsFragment = AllGoodsFragment.getInstance();
		PayGoodsFragment payGoodsFragment = PayGoodsFragment.getInstance();
		SendGoodsFragment sendGoodsFragment = SendGoodsFragment.getInstance();
		AcceptGoodsFragment acceptGoodsFragment = AcceptGoodsFragment.getInstance();
		estimateGoodsFragment estimateGoodsFragment = com.example.administrator.wangjie.indent.fragment.estimateGoodsFragment.getInstance();
		RefundGoodsFragment refundGoodsFragment = RefundGoodsFragment.getInstance();
		//使用各Fragment的静态方法创建实例
		fragments.add(allGoodsFragment);
		fragments.add(payGoodsFragment);
		fragments.add(sendGoodsFragment);
		fragments.add(acceptGoodsFragment);
		fragments.add(estimateGoodsFragment);
		fragments.add(refundGoodsFragment);
		// The adapter pairs titles[i] with fragments.get(i) for each tab.
		adapter = new TabsFragmentAdapter(getSupportFragmentManager(),
				titles, fragments);
		adapter.setOnReloadListener(new TabsFragmentAdapter.OnReloadListener() {
			@Override
			public void onReload() {
				// 清空已添加在TAB上的fragment
				indent_tab_Activity.this.fragments = null;
				List<Fragment> tabPagerItems = new ArrayList<Fragment>();
				tabPagerItems.add(new AllGoodsFragment());
				tabPagerItems.add(new PayGoodsFragment());
				tabPagerItems.add( new SendGoodsFragment());
				tabPagerItems.add( new AcceptGoodsFragment());
				tabPagerItems.add( new estimateGoodsFragment());
				tabPagerItems.add( new RefundGoodsFragment());
				adapter.setPagerItems(tabPagerItems);
			}
		});
		easy_vp1.setAdapter(adapter);
		// A limit of 6 keeps every one of the six pages alive instead of rebuilding them when the
		// user swipes away.
		easy_vp1.setOffscreenPageLimit(6);
		easy_vp1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		// The tab strip is linked only after the pager has its adapter, so the strip can read the
		// titles.
		easy_sliding_tabs1.setViewPager(easy_vp1);
		if (num == null || "".equals(num)){
			easy_vp1.setCurrentItem(0);
		}else {
			// Integer.valueOf throws NumberFormatException for a non-numeric extra. For "3",
			// setCurrentItem(3) opens the fourth tab, and a number outside 0 to 5 matches no case,
			// so the pager stays on its first page.
			int number = Integer.valueOf(num);
			switch (number){
				case 0:easy_vp1.setCurrentItem(0);break;
				case 1:easy_vp1.setCurrentItem(1);break;
				case 2:easy_vp1.setCurrentItem(2);break;
				case 3:easy_vp1.setCurrentItem(3);break;
				case 4:easy_vp1.setCurrentItem(4);break;
				case 5:easy_vp1.setCurrentItem(5);break;
			}
		}
	}
	public void sysNotice(String content){
		// getToast is called with this activity before systemNotice shows the text.
		MyToast.getToast(indent_tab_Activity.this);
		MyToast.systemNotice(content);
	}

	/**
	 * Gives outside callers the same adapter the pager uses.
	 */
	public TabsFragmentAdapter getAdapter() {
		return adapter;
	}
}
