/*
 * Supplies a ViewPager with fragments and per-position titles, and gives EasySlidingTabs a title
 * for each tab with no icons. Titles come from the array by position, and a position past its end
 * gets an empty title, so the array may be shorter than the fragment list. setPagerItems removes
 * the old fragments from the FragmentManager and then swaps in the new list.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableString;
import android.text.TextUtils;

import com.camnter.easyslidingtabs.widget.EasySlidingTabs;

import java.util.List;

/**
 * 配合easySlidingtabs
 *
 */
public class TabsFragmentAdapter extends FragmentPagerAdapter implements EasySlidingTabs.TabsTitleInterface {

    private List<Fragment> fragments;
    private String[] titles;
    private OnReloadListener mListener;
    private FragmentManager mFragmentManager;

    public TabsFragmentAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;

        this.mFragmentManager = fragmentManager;

    }

    /**
     * 返回每页的标题
     */
    @Override
    public SpannableString getTabTitle(int position) {

        CharSequence title = getPageTitle(position);

        // A null or empty title becomes an empty SpannableString, so a tab never receives null.
        if (TextUtils.isEmpty(title)) return new SpannableString("");
        return new SpannableString(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (position < titles.length) {
            return titles[position];
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the stored fragment, including null. FragmentPagerAdapter asks for a position
        // only when no fragment for it is already attached.
        return fragments.get(position) == null ? null : fragments.get(position);

    }


    /**
     * 移除旧的fragment重置新的fragment
     *
     * @param pagerItems The list of pagerItems.
     */
    public void setPagerItems(List<Fragment> pagerItems) {
        // A null list is ignored. Each old fragment is removed in its own committed transaction,
        // which runs asynchronously. The pager only sees the new list after notifyDataSetChanged
        // is called.
        if (pagerItems != null) {
            for (int i = 0; i < fragments.size(); i++) {
                mFragmentManager.beginTransaction().remove(fragments.get(i)).commit();
            }
            fragments = pagerItems;

        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 设置重新加载的监听
     */
    public void setOnReloadListener(OnReloadListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getTabDrawableLeft(int position) {

        // All four sides return 0, so tabs show no drawable.
        return 0;

    }

    @Override
    public int getTabDrawableTop(int position) {
        return 0;
    }

    @Override
    public int getTabDrawableRight(int position) {
        return 0;
    }

    @Override
    public int getTabDrawableBottom(int position) {
        return 0;
    }

    public interface OnReloadListener {

        void onReload();
    }
}
