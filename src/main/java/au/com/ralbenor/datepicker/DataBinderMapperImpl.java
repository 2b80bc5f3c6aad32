package au.com.ralbenor.datepicker;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

import resources.LayoutIds;

/**
 * Binder mapper for this module, keyed by the layout IDs registered below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 2 matches the two layouts put in the static block.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(2);

  // Maps each data-binding layout of this module to its internal index.
  static { layoutIdLookup.put(LayoutIds.datePickerLayout, 1); layoutIdLookup.put(LayoutIds.datePickerItemLayout, 2); }

  @Override
  public List collectDependencies() {
    // The base adapters mapper is listed so its bindings are resolved too.
    ArrayList list = new ArrayList<>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }
}
