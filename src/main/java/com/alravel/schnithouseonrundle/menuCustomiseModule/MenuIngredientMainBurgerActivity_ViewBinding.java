/*
 * Sets the burger screen's rvMain to the RecyclerView with id rv_main under source and nulls it
 * again on unbind.
 */
package com.alravel.schnithouseonrundle.menuCustomiseModule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alravel.schnithouseonrundle.R;

public class MenuIngredientMainBurgerActivity_ViewBinding implements Unbinder {
  private MenuIngredientMainBurgerActivity target;

  public MenuIngredientMainBurgerActivity_ViewBinding(MenuIngredientMainBurgerActivity target, View source) {
    this.target = target;

    // A missing rv_main, or one of another type, fails at once with an exception.
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuIngredientMainBurgerActivity target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMain = null;
  }
}
