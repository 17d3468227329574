/*
 * Maps Android layout resource ids to data binding classes for the app's 22 layouts, and maps view
 * tags and BR ids back to ids and names. A layout id goes through INTERNAL_LAYOUT_ID_LOOKUP to a
 * local constant. The switch in getDataBinder then checks the root view's tag against that
 * layout's expected tag before it builds the binding. getLayoutId works the other way, from a tag
 * string back to the resource id. Both tables follow one naming rule: the layout activity_login
 * has the tag "layout/activity_login_0" in the switch and in LayoutIdHolder.
 */
package com.elreza.wmzw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elreza.wmzw.databinding.ActivityAboutUsBindingImpl;
import com.elreza.wmzw.databinding.ActivityAllBindingImpl;
import com.elreza.wmzw.databinding.ActivityCommitHistoryBindingImpl;
import com.elreza.wmzw.databinding.ActivityIdeaBindingImpl;
import com.elreza.wmzw.databinding.ActivityListVideoBindingImpl;
import com.elreza.wmzw.databinding.ActivityLoginBindingImpl;
import com.elreza.wmzw.databinding.ActivityMainBindingImpl;
import com.elreza.wmzw.databinding.ActivityRegisterBindingImpl;
import com.elreza.wmzw.databinding.ActivitySetupBindingImpl;
import com.elreza.wmzw.databinding.ActivityShengxiaoBindingImpl;
import com.elreza.wmzw.databinding.ActivitySplashBindingImpl;
import com.elreza.wmzw.databinding.ActivityStartBindingImpl;
import com.elreza.wmzw.databinding.ActivityTodayZnBindingImpl;
import com.elreza.wmzw.databinding.ActivityVipBindingImpl;
import com.elreza.wmzw.databinding.ActivityWebBindingImpl;
import com.elreza.wmzw.databinding.ActivityXingzuoBindingImpl;
import com.elreza.wmzw.databinding.ActivityZwdpBindingImpl;
import com.elreza.wmzw.databinding.FragmentFindBindingImpl;
import com.elreza.wmzw.databinding.FragmentHomeBindingImpl;
import com.elreza.wmzw.databinding.FragmentMyBindingImpl;
import com.elreza.wmzw.databinding.FragmentOtherBindingImpl;
import com.elreza.wmzw.databinding.FragmentThreeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 22, and none is 0. That keeps 0 free as the miss value,
   * because SparseIntArray.get returns 0 for a key it does not hold. Adding a layout takes a new
   * constant, a put in the static block, a switch case and a LayoutIdHolder entry.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYALL = 2;

  private static final int LAYOUT_ACTIVITYCOMMITHISTORY = 3;

  private static final int LAYOUT_ACTIVITYIDEA = 4;

  private static final int LAYOUT_ACTIVITYLISTVIDEO = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYREGISTER = 8;

  private static final int LAYOUT_ACTIVITYSETUP = 9;

  private static final int LAYOUT_ACTIVITYSHENGXIAO = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYSTART = 12;

  private static final int LAYOUT_ACTIVITYTODAYZN = 13;

  private static final int LAYOUT_ACTIVITYVIP = 14;

  private static final int LAYOUT_ACTIVITYWEB = 15;

  private static final int LAYOUT_ACTIVITYXINGZUO = 16;

  private static final int LAYOUT_ACTIVITYZWDP = 17;

  private static final int LAYOUT_FRAGMENTFIND = 18;

  private static final int LAYOUT_FRAGMENTHOME = 19;

  private static final int LAYOUT_FRAGMENTMY = 20;

  private static final int LAYOUT_FRAGMENTOTHER = 21;

  private static final int LAYOUT_FRAGMENTTHREE = 22;

  /**
   * Keyed by R.layout resource id and valued by the local constants above. The capacity of 22
   * equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Example: R.layout.activity_login is stored with value 6, so getDataBinder with that id
    // reaches the LAYOUT_ACTIVITYLOGIN case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all, LAYOUT_ACTIVITYALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commit_history, LAYOUT_ACTIVITYCOMMITHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idea, LAYOUT_ACTIVITYIDEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_video, LAYOUT_ACTIVITYLISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup, LAYOUT_ACTIVITYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shengxiao, LAYOUT_ACTIVITYSHENGXIAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_zn, LAYOUT_ACTIVITYTODAYZN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xingzuo, LAYOUT_ACTIVITYXINGZUO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zwdp, LAYOUT_ACTIVITYZWDP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other, LAYOUT_FRAGMENTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three, LAYOUT_FRAGMENTTHREE);
  }

  /**
   * Returns a binding only when the layout id is in the table and the view carries the matching
   * tag. An unknown id gives null. A known id on a view with no tag throws RuntimeException. A
   * known id with any other tag throws IllegalArgumentException, and the message names the tag it
   * received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss yields 0, which fails the > 0 test and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table, so an untagged view of any other layout
      // never reaches the exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 22 cases returns or throws, so the return null at the end is reached only
      // for ids missing from the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Trace: a view from activity_about_us tagged "layout/activity_about_us_0" gets an
          // ActivityAboutUsBindingImpl built from the component and the view. The same view tagged
          // "layout/activity_all_0" throws instead. equals is called on the literal, so a tag that
          // is not a String fails the match and does not throw ClassCastException.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALL: {
          if ("layout/activity_all_0".equals(tag)) {
            return new ActivityAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMITHISTORY: {
          if ("layout/activity_commit_history_0".equals(tag)) {
            return new ActivityCommitHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commit_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDEA: {
          if ("layout/activity_idea_0".equals(tag)) {
            return new ActivityIdeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_idea is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTVIDEO: {
          if ("layout/activity_list_video_0".equals(tag)) {
            return new ActivityListVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUP: {
          if ("layout/activity_setup_0".equals(tag)) {
            return new ActivitySetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHENGXIAO: {
          if ("layout/activity_shengxiao_0".equals(tag)) {
            return new ActivityShengxiaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shengxiao is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODAYZN: {
          if ("layout/activity_today_zn_0".equals(tag)) {
            return new ActivityTodayZnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_zn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXINGZUO: {
          if ("layout/activity_xingzuo_0".equals(tag)) {
            return new ActivityXingzuoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xingzuo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZWDP: {
          if ("layout/activity_zwdp_0".equals(tag)) {
            return new ActivityZwdpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zwdp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHER: {
          if ("layout/fragment_other_0".equals(tag)) {
            return new FragmentOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREE: {
          if ("layout/fragment_three_0".equals(tag)) {
            return new FragmentThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_three is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * This overload never builds a binding. It returns null for a null or empty array and for every
   * layout id. Its only other effect is the RuntimeException when a known layout's first view has
   * no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Each call builds a new list with fresh mapper instances; the capacity of 2 matches the two
   * entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only BR id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdHolder.brIdToName.get(localId);
  }

  /**
   * Works in reverse of getDataBinder. For example, "layout/fragment_home_0" gives
   * R.layout.fragment_home. A null tag, or one not in the map, gives 0, the same miss value the
   * forward lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpLayoutId = LayoutIdHolder.layoutNameToId.get(tag);
    // The null check guards the unboxing, since unboxing a missing entry would throw
    // NullPointerException.
    return tmpLayoutId == null ? 0 : tmpLayoutId;
  }

  /**
   * The nested holder class means the runtime builds brIdToName the first time convertBrIdToString
   * reads it, not when the outer class loads.
   */
  private static class BrIdHolder {
    private static final SparseArray<String> brIdToName = new SparseArray<String>(1);
    static {
      brIdToName.put(0, "_all");
    }
  }

  /**
   * Another lazy holder, filled on the first getLayoutId call. Its 22 keys must match the tag
   * literals in getDataBinder exactly. Otherwise a tag would resolve here but be rejected there,
   * or the reverse.
   */
  private static class LayoutIdHolder {
    private static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(22);
    static {
      layoutNameToId.put("layout/activity_about_us_0", R.layout.activity_about_us);
      layoutNameToId.put("layout/activity_all_0", R.layout.activity_all);
      layoutNameToId.put("layout/activity_commit_history_0", R.layout.activity_commit_history);
      layoutNameToId.put("layout/activity_idea_0", R.layout.activity_idea);
      layoutNameToId.put("layout/activity_list_video_0", R.layout.activity_list_video);
      layoutNameToId.put("layout/activity_login_0", R.layout.activity_login);
      layoutNameToId.put("layout/activity_main_0", R.layout.activity_main);
      layoutNameToId.put("layout/activity_register_0", R.layout.activity_register);
      layoutNameToId.put("layout/activity_setup_0", R.layout.activity_setup);
      layoutNameToId.put("layout/activity_shengxiao_0", R.layout.activity_shengxiao);
      layoutNameToId.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutNameToId.put("layout/activity_start_0", R.layout.activity_start);
      layoutNameToId.put("layout/activity_today_zn_0", R.layout.activity_today_zn);
      layoutNameToId.put("layout/activity_vip_0", R.layout.activity_vip);
      layoutNameToId.put("layout/activity_web_0", R.layout.activity_web);
      layoutNameToId.put("layout/activity_xingzuo_0", R.layout.activity_xingzuo);
      layoutNameToId.put("layout/activity_zwdp_0", R.layout.activity_zwdp);
      layoutNameToId.put("layout/fragment_find_0", R.layout.fragment_find);
      layoutNameToId.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutNameToId.put("layout/fragment_my_0", R.layout.fragment_my);
      layoutNameToId.put("layout/fragment_other_0", R.layout.fragment_other);
      layoutNameToId.put("layout/fragment_three_0", R.layout.fragment_three);
    }
  }
}
