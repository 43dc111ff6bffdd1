/*
 * Binds the dynamic-selection screen's rvMain field to the RecyclerView with id rv_main under
 * source, and clears it on unbind.
 */
package com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngCustomizeWithDynamicSelection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alravel.schnithouseonrundle.R;

public class MenuIngredientWithDynamicSelectionActivity_ViewBinding implements Unbinder {
  private MenuIngredientWithDynamicSelectionActivity target;

  public MenuIngredientWithDynamicSelectionActivity_ViewBinding(MenuIngredientWithDynamicSelectionActivity target, View source) {
    this.target = target;

    // Fails with an exception if rv_main is missing or is not a RecyclerView.
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuIngredientWithDynamicSelectionActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMain = null;
  }
}
