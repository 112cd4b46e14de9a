/*
 * Routes data-binding requests for this module's layouts to their generated binding classes. A
 * static SparseIntArray turns each resource layout id into a small local constant. getDataBinder
 * switches on that constant and checks the root view's tag before constructing the binding, while
 * getLayoutId goes the other way, from tag string to resource id. Two holder classes keep the
 * tag-to-layout map and the bindable-id-to-name map, and collectDependencies supplies the mappers
 * of three other modules. All tables are filled in static initializers and only read afterwards.
 */
package com.obnerex.community;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnerex.community.databinding.BottomDrawerMenuBindingImpl;
import com.obnerex.community.databinding.BottomDrawerMenuItemBindingImpl;
import com.obnerex.community.databinding.FeedbackFreeFormSceneBindingImpl;
import com.obnerex.community.databinding.FeedbackIssueItemBindingImpl;
import com.obnerex.community.databinding.FeedbackIssuesSceneBindingImpl;
import com.obnerex.community.databinding.FeedbackPolicyScreenBindingImpl;
import com.obnerex.community.databinding.MainAuthenticatedTabScreenBindingImpl;
import com.obnerex.community.databinding.MainScreenBindingImpl;
import com.obnerex.community.databinding.SandboxSwitcherScreenBindingImpl;
import com.obnerex.community.databinding.SharedCookieScreenBindingImpl;
import com.obnerex.community.databinding.WebviewFragmentContainerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 11 with no gaps. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 must mean an unknown layout.
   */
  private static final int LAYOUT_BOTTOMDRAWERMENU = 1;

  private static final int LAYOUT_BOTTOMDRAWERMENUITEM = 2;

  private static final int LAYOUT_FEEDBACKFREEFORMSCENE = 3;

  private static final int LAYOUT_FEEDBACKISSUEITEM = 4;

  private static final int LAYOUT_FEEDBACKISSUESSCENE = 5;

  private static final int LAYOUT_FEEDBACKPOLICYSCREEN = 6;

  private static final int LAYOUT_MAINAUTHENTICATEDTABSCREEN = 7;

  private static final int LAYOUT_MAINSCREEN = 8;

  private static final int LAYOUT_SANDBOXSWITCHERSCREEN = 9;

  private static final int LAYOUT_SHAREDCOOKIESCREEN = 10;

  private static final int LAYOUT_WEBVIEWFRAGMENTCONTAINER = 11;

  /**
   * Maps a resource layout id to one of the local constants above; the capacity of 11 matches the
   * eleven entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_drawer_menu, LAYOUT_BOTTOMDRAWERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_drawer_menu_item, LAYOUT_BOTTOMDRAWERMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_free_form_scene, LAYOUT_FEEDBACKFREEFORMSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_issue_item, LAYOUT_FEEDBACKISSUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_issues_scene, LAYOUT_FEEDBACKISSUESSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_policy_screen, LAYOUT_FEEDBACKPOLICYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_authenticated_tab_screen, LAYOUT_MAINAUTHENTICATEDTABSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_screen, LAYOUT_MAINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sandbox_switcher_screen, LAYOUT_SANDBOXSWITCHERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shared_cookie_screen, LAYOUT_SHAREDCOOKIESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_fragment_container, LAYOUT_WEBVIEWFRAGMENTCONTAINER);
  }

  /**
   * An unknown layout id falls through to null rather than an exception. For a known layout the
   * root view must carry a tag equal to the layout path with suffix _0. For example,
   * R.layout.main_screen looks up 8, the tag must equal layout/main_screen_0, and a
   * MainScreenBindingImpl is built over the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means layoutId is not one of this module's layouts.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported before the switch, so every case below compares against a
      // non-null tag; a tag that is present but different gets that layout's
      // IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMDRAWERMENU: {
          // The literal is the receiver of equals, so a tag of any type compares without a cast;
          // it must stay in step with the same key in InnerLayoutIdLookup.
          if ("layout/bottom_drawer_menu_0".equals(tag)) {
            return new BottomDrawerMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_drawer_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMDRAWERMENUITEM: {
          if ("layout/bottom_drawer_menu_item_0".equals(tag)) {
            return new BottomDrawerMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_drawer_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKFREEFORMSCENE: {
          if ("layout/feedback_free_form_scene_0".equals(tag)) {
            return new FeedbackFreeFormSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_free_form_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKISSUEITEM: {
          if ("layout/feedback_issue_item_0".equals(tag)) {
            return new FeedbackIssueItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_issue_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKISSUESSCENE: {
          if ("layout/feedback_issues_scene_0".equals(tag)) {
            return new FeedbackIssuesSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_issues_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKPOLICYSCREEN: {
          if ("layout/feedback_policy_screen_0".equals(tag)) {
            return new FeedbackPolicyScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_policy_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINAUTHENTICATEDTABSCREEN: {
          if ("layout/main_authenticated_tab_screen_0".equals(tag)) {
            return new MainAuthenticatedTabScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_authenticated_tab_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSCREEN: {
          if ("layout/main_screen_0".equals(tag)) {
            return new MainScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXSWITCHERSCREEN: {
          if ("layout/sandbox_switcher_screen_0".equals(tag)) {
            return new SandboxSwitcherScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_switcher_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDCOOKIESCREEN: {
          if ("layout/shared_cookie_screen_0".equals(tag)) {
            return new SharedCookieScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_cookie_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWFRAGMENTCONTAINER: {
          if ("layout/webview_fragment_container_0".equals(tag)) {
            return new WebviewFragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_fragment_container is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known case
    // either returns or throws.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. Null or empty input yields null. For a
   * known layout only the first view's tag is checked, and since no case here builds a multi-root
   * binding, the result is null whenever no exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as layout/main_screen_0 yields
   * R.layout.main_screen, while a null or unlisted tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, since the HashMap returns null for an absent key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids are the BR constants. SparseArray.get returns null for an id that was never put, so any id
   * outside 0 to 8, such as 9, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds three new mapper instances; the list capacity of 3 fits them exactly.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new  androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new  com.obnerex.community.featureflagsui.DataBinderMapperImpl());
    result.add(new  com.obnerex.community.urltextinputlayout.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested holder, its table is built on first use of InnerBrLookup rather than when
   * DataBinderMapperImpl loads. Its keys and names mirror the BR constants one for one.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "featureFlag");
      sKeys.put(3, "item");
      sKeys.put(4, "menuItem");
      sKeys.put(5, "navigator");
      sKeys.put(6, "scene");
      sKeys.put(7, "slashSSwitchChecked");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId. Its keys are the same strings that getDataBinder
   * requires as view tags, so a layout added here must also be added there and to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/bottom_drawer_menu_0", R.layout.bottom_drawer_menu);
      sKeys.put("layout/bottom_drawer_menu_item_0", R.layout.bottom_drawer_menu_item);
      sKeys.put("layout/feedback_free_form_scene_0", R.layout.feedback_free_form_scene);
      sKeys.put("layout/feedback_issue_item_0", R.layout.feedback_issue_item);
      sKeys.put("layout/feedback_issues_scene_0", R.layout.feedback_issues_scene);
      sKeys.put("layout/feedback_policy_screen_0", R.layout.feedback_policy_screen);
      sKeys.put("layout/main_authenticated_tab_screen_0", R.layout.main_authenticated_tab_screen);
      sKeys.put("layout/main_screen_0", R.layout.main_screen);
      sKeys.put("layout/sandbox_switcher_screen_0", R.layout.sandbox_switcher_screen);
      sKeys.put("layout/shared_cookie_screen_0", R.layout.shared_cookie_screen);
      sKeys.put("layout/webview_fragment_container_0", R.layout.webview_fragment_container);
    }
  }
}
