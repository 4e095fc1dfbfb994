/*
 * Data-binding mapper for this module's two layouts, the balance/fader and equalizer fragments.
 * getDataBinder converts a layout resource id to a local constant and checks the view's tag. It
 * then builds the matching generated binding class, or throws if the tag does not match.
 * getLayoutId and convertBrIdToString answer reverse lookups from two static tables.
 * collectDependencies adds the base-adapters library mapper, so bindings from that library resolve
 * as well.
 */
package com.misavex.connectnextappone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.misavex.connectnextappone.databinding.FragmentBalanceFaderBindingImpl;
import com.misavex.connectnextappone.databinding.FragmentEqualizerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTBALANCEFADER = 1;

  private static final int LAYOUT_FRAGMENTEQUALIZER = 2;

  /**
   * Maps layout resource ids to the local constants 1 and 2; unknown ids read back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance_fader, LAYOUT_FRAGMENTBALANCEFADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equalizer, LAYOUT_FRAGMENTEQUALIZER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unmapped id, so the check below returns null for any
    // layout this module does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBALANCEFADER: {
          // The generated tag must be exactly "layout/<layout name>_0". A tagged view with a
          // different tag throws instead of returning null.
          if ("layout/fragment_balance_fader_0".equals(tag)) {
            return new FragmentBalanceFaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_balance_fader is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEQUALIZER: {
          if ("layout/fragment_equalizer_0".equals(tag)) {
            return new FragmentEqualizerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_equalizer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null. For a known layout, this method only requires the first
    // view to carry a tag and returns null in every case that does not throw.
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
    // Returns 0 for a null or unknown tag; for example, "layout/fragment_equalizer_0" returns
    // R.layout.fragment_equalizer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the BR field name for ids 0 to 15 and null for any other id, because SparseArray.get
    // has no default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Registers the library's own mapper as a dependency, so lookups can also reach bindings
    // defined there.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Mirrors the BR constants one to one; an id added to BR needs a matching entry here for its
     * name to resolve.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "audioPresetViewSelected");
      sKeys.put(2, "audioViewModel");
      sKeys.put(3, "bassMaxRange");
      sKeys.put(4, "currentFrequency");
      sKeys.put(5, "maxRange");
      sKeys.put(6, "middleMaxRange");
      sKeys.put(7, "minRange");
      sKeys.put(8, "muteStatus");
      sKeys.put(9, "presetSelectedPosition");
      sKeys.put(10, "seekBarMax");
      sKeys.put(11, "spinAdapter");
      sKeys.put(12, "stationName");
      sKeys.put(13, "trebleMaxRange");
      sKeys.put(14, "volumeMaxRange");
      sKeys.put(15, "volumeViewSelected");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_balance_fader_0", R.layout.fragment_balance_fader);
      sKeys.put("layout/fragment_equalizer_0", R.layout.fragment_equalizer);
    }
  }
}
