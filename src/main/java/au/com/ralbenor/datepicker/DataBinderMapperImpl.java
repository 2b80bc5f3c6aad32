package au.com.ralbenor.datepicker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import teltelio.ids.LayoutIds;

/**
 * Binder mapper for this module, keyed by the layout IDs registered below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 2 matches the two layouts put in the static block.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(2);

  // Maps each data-binding layout of this module to its internal index.
  static { layoutIdLookup.put(LayoutIds.firstId, 1); layoutIdLookup.put(LayoutIds.secondId, 2); }

  /**
   * No binding class of this module's two layouts is part of the app, so no view gets a binding
   * here and the lookup moves on to the dependencies.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * No layout tag of this module is known by name.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * The only binding key is index 0, "_all", as in the app's own mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List collectDependencies() {
    // The base adapters mapper is listed so its bindings are resolved too.
    ArrayList list = new ArrayList<>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }
}
