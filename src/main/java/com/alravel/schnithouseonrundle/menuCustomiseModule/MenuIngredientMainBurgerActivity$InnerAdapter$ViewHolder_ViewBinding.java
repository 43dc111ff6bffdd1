/*
 * Connects an ingredient row's holder to its views: the constructor finds the image, the name text
 * and the price text in the row view and stores them in the holder's fields, and unbind clears
 * them again.
 */
package com.alravel.schnithouseonrundle.menuCustomiseModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alravel.schnithouseonrundle.R;

public class MenuIngredientMainBurgerActivity$InnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuIngredientMainBurgerActivity.InnerAdapter.ViewHolder target;

  public MenuIngredientMainBurgerActivity$InnerAdapter$ViewHolder_ViewBinding(MenuIngredientMainBurgerActivity.InnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or the view
    // has a different type.
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_inner_content, "field 'imgContent'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tv_ingredient_price = Utils.findRequiredViewAsType(source, R.id.tv_ingredient_price, "field 'tv_ingredient_price'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuIngredientMainBurgerActivity.InnerAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContent = null;
    target.tvContent = null;
    target.tv_ingredient_price = null;
  }
}
