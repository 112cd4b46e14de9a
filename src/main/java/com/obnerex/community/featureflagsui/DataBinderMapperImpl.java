/*
 * Maps this module's layout resources to their binding classes. A layout id is turned into a local
 * code, the root view's tag is checked against the expected layout tag, and the matching binding
 * is built. The mapper also turns tags back into layout ids and variable ids back into names. It
 * hands off to the base adapters mapper for layouts it does not own.
 */
package com.obnerex.community.featureflagsui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnerex.community.featureflagsui.databinding.FeatureFlagsItemBindingImpl;
import com.obnerex.community.featureflagsui.databinding.FeatureFlagsScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FEATUREFLAGSITEM = 1;

  private static final int LAYOUT_FEATUREFLAGSSCREEN = 2;

  /**
   * Keys are layout resource ids and values are the local codes 1 or 2. SparseIntArray.get returns
   * 0 for an unknown id, which is why callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obnerex.community.featureflagsui.R.layout.feature_flags_item, LAYOUT_FEATUREFLAGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obnerex.community.featureflagsui.R.layout.feature_flags_screen, LAYOUT_FEATUREFLAGSSCREEN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module yields 0 here and falls through to return null, so another
    // mapper from collectDependencies can handle it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FEATUREFLAGSITEM: {
          // The tag must match exactly. A row view carrying the screen layout's tag throws here
          // rather than being bound to the wrong class.
          if ("layout/feature_flags_item_0".equals(tag)) {
            return new FeatureFlagsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_flags_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREFLAGSSCREEN: {
          if ("layout/feature_flags_screen_0".equals(tag)) {
            return new FeatureFlagsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_flags_screen is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags are absent from the map, so tmpVal is null and the method returns 0 instead of
    // unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 2 and 8 are listed, so any other id, such as 5 for navigator, yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "featureFlag");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/feature_flags_item_0", com.obnerex.community.featureflagsui.R.layout.feature_flags_item);
      sKeys.put("layout/feature_flags_screen_0", com.obnerex.community.featureflagsui.R.layout.feature_flags_screen);
    }
  }
}
