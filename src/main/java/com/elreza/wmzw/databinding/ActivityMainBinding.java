/*
 * Exposes the main screen's ViewPager2 and BottomNavigationView as final fields, set once by the
 * constructor.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The pager with the four tab pages and the bottom navigation that switches them.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * navigationView comes before viewPager here, the reverse of their slots in
   * ActivityMainBindingImpl, which casts each one by slot number.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView navigationView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
    this.viewPager = viewPager;
  }
}
