/*
 * Supplies a ViewPager2 with fragments taken from a caller-built SparseArray keyed by page
 * position. It also publishes four tab index constants, 0 to 3, through a nested holder and
 * matching static fields.
 */
package com.elreza.wmzw.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPager2Adapter extends FragmentStateAdapter {
    private SparseArray<Fragment> fragments;

    public MainPager2Adapter(FragmentActivity fragmentActivity, SparseArray<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragments = fragmentList;
    }

    /**
     * The array must hold keys 0 to size-1, because the count comes from size alone and a missing
     * key returns null here.
     */
    public Fragment createFragment(int position) {
        // 获取指定位置的Fragment
        return fragments.get(position);
    }

    public int getItemCount() {
        // 数据项数量
        return fragments.size();
    }

    public static final class Companion {//伴生对象(以下代码）
        private Companion() {

        }

        private static int tabOne = 1;

        private static int tabTwo = 2;

        private static int tabThree = 3;

        private static int tabDefault = 0;

        public final int getTabThree() {
            return tabThree;
        }

        public final int getTabDefault() {
            return tabDefault;
        }

        public final int getTabTwo() {
            return tabTwo;
        }

        public final int getTabOne() {
            return tabOne;
        }
    }

    /**
     * This field must stay above the TAB_ fields, which call its methods during static
     * initialization; if it were moved below them, it would still be null at that point.
     */
    public static final Companion Companion = new Companion();

    public static final int TAB_DEFAULT = Companion.getTabDefault(), TAB_ONE = Companion.getTabOne(),
            TAB_TWO = Companion.getTabTwo(), TAB_THREE = Companion.getTabThree();
}
