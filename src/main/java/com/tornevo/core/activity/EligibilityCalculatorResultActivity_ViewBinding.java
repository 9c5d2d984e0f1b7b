/*
 * Assigns the two views that EligibilityCalculatorResultActivity marks with @BindView, looking
 * each one up by id in the given source view.
 */
package com.tornevo.core.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tornevo.future_ias.R;

import butterknife.internal.Utils;

public class EligibilityCalculatorResultActivity_ViewBinding implements Unbinder {
  public EligibilityCalculatorResultActivity_ViewBinding(EligibilityCalculatorResultActivity target,
      View source) {
    // findRequiredView fails with an exception naming the field when the id is absent, and
    // castView fails when the view is not of the expected class.
    target.noDataLayout = Utils.castView(Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.eligibilityListRecycler = Utils.castView(Utils.findRequiredView(source, R.id.eligibilityListRecycler, "field 'eligibilityListRecycler'"), R.id.eligibilityListRecycler, "field 'eligibilityListRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // No references are held, so there is nothing to release.
  }
}
