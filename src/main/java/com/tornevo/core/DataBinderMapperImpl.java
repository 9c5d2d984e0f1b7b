/*
 * Maps this module's layout resources to their generated binding classes for Android data binding.
 * A layout resource ID is first translated through layoutIdMap into a local code from 1 to 8. The
 * root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding is built, and getLayoutId performs the reverse lookup from tag to resource ID.
 * collectDependencies adds two library modules' mappers, and convertBrIdToString names the two
 * binding variable IDs known here.
 */
package com.tornevo.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityEpSpecialWatchBindingImpl;
import databinding.CoursePurchaseListItemBindingImpl;
import databinding.FragmentDownloadedClasessBindingImpl;
import databinding.FragmentLiveBindingImpl;
import databinding.FragmentMyPurchasesBindingImpl;
import databinding.FragmentPreviousBindingImpl;
import databinding.OtherPurchaseListItemBindingImpl;
import databinding.SpecialLiveListItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYEPSPECIALWATCH = 1;
  private static final int LAYOUT_COURSEPURCHASELISTITEM = 2;
  private static final int LAYOUT_FRAGMENTDOWNLOADEDCLASESS = 3;
  private static final int LAYOUT_FRAGMENTLIVE = 4;
  private static final int LAYOUT_FRAGMENTMYPURCHASES = 5;
  private static final int LAYOUT_FRAGMENTPREVIOUS = 6;
  private static final int LAYOUT_OTHERPURCHASELISTITEM = 7;
  private static final int LAYOUT_SPECIALLIVELISTITEM = 8;

  /**
   * Sized for the eight layouts registered in the static block below.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(8);
  static {
    layoutIdMap.put(R.layout.activity_ep_special_watch, LAYOUT_ACTIVITYEPSPECIALWATCH);
    layoutIdMap.put(R.layout.course_purchase_list_item, LAYOUT_COURSEPURCHASELISTITEM);
    layoutIdMap.put(R.layout.fragment_downloaded_clasess, LAYOUT_FRAGMENTDOWNLOADEDCLASESS);
    layoutIdMap.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    layoutIdMap.put(R.layout.fragment_my_purchases, LAYOUT_FRAGMENTMYPURCHASES);
    layoutIdMap.put(R.layout.fragment_previous, LAYOUT_FRAGMENTPREVIOUS);
    layoutIdMap.put(R.layout.other_purchase_list_item, LAYOUT_OTHERPURCHASELISTITEM);
    layoutIdMap.put(R.layout.special_live_list_item, LAYOUT_SPECIALLIVELISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the two dependency mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.islamkhsh.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Unknown resource IDs map to 0, skip the switch, and fall through to the null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEPSPECIALWATCH: {
          // Each case accepts only its own "_0" tag. For example, a fragment_live root tagged
          // "layout/fragment_live_0" yields FragmentLiveBindingImpl, while any other tag throws
          // IllegalArgumentException.
          if ("layout/activity_ep_special_watch_0".equals(tag)) {
            return new ActivityEpSpecialWatchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ep_special_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEPURCHASELISTITEM: {
          if ("layout/course_purchase_list_item_0".equals(tag)) {
            return new CoursePurchaseListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for course_purchase_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADEDCLASESS: {
          if ("layout/fragment_downloaded_clasess_0".equals(tag)) {
            return new FragmentDownloadedClasessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloaded_clasess is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPURCHASES: {
          if ("layout/fragment_my_purchases_0".equals(tag)) {
            return new FragmentMyPurchasesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_purchases is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIOUS: {
          if ("layout/fragment_previous_0".equals(tag)) {
            return new FragmentPreviousBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_previous is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERPURCHASELISTITEM: {
          if ("layout/other_purchase_list_item_0".equals(tag)) {
            return new OtherPurchaseListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for other_purchase_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALLIVELISTITEM: {
          if ("layout/special_live_list_item_0".equals(tag)) {
            return new SpecialLiveListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for special_live_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For known layouts a missing tag throws; otherwise
      // this overload returns null in every case.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR.title gives "title" and BR._all gives "_all"; any other ID gives null.
    return localId == com.tornevo.core.BR.title ? "title" : localId == com.tornevo.core.BR._all ? "_all" : null;
  }

  /** The layouts by their root's tag, for getLayoutId. */
  private static final java.util.HashMap<String, Integer> layoutIdByTag = new java.util.HashMap<String, Integer>(8);
  static {
    layoutIdByTag.put("layout/activity_ep_special_watch_0", R.layout.activity_ep_special_watch);
    layoutIdByTag.put("layout/course_purchase_list_item_0", R.layout.course_purchase_list_item);
    layoutIdByTag.put("layout/fragment_downloaded_clasess_0", R.layout.fragment_downloaded_clasess);
    layoutIdByTag.put("layout/fragment_live_0", R.layout.fragment_live);
    layoutIdByTag.put("layout/fragment_my_purchases_0", R.layout.fragment_my_purchases);
    layoutIdByTag.put("layout/fragment_previous_0", R.layout.fragment_previous);
    layoutIdByTag.put("layout/other_purchase_list_item_0", R.layout.other_purchase_list_item);
    layoutIdByTag.put("layout/special_live_list_item_0", R.layout.special_live_list_item);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the map. A null tag or an unknown tag both return 0; for example,
    // "layout/fragment_live_0" returns R.layout.fragment_live.
    Integer layoutId = tag == null ? null : layoutIdByTag.get(tag);
    return layoutId == null ? 0 : layoutId;
  }
}
