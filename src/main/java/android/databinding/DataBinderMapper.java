/*
 * Maps a layout resource id to its binding class, so DataBindingUtil can build bindings for
 * cart_item, product_item and layout_content rows. The multi-view, tag and BR-name lookups are not
 * supported and return null or 0.
 */
package android.databinding;

import android.view.View;

import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.databinding.CartItemBinding;
import com.galrivan.TaoBaoNgheAn.databinding.LayoutContentBinding;
import com.galrivan.TaoBaoNgheAn.databinding.ProductItemBinding;

// in place of the generated one: DataBindingUtil asks it for each layout's binding
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.cart_item:
                return new CartItemBinding(component, view);
            case R.layout.product_item:
                return new ProductItemBinding(component, view);
            case R.layout.layout_content:
                return new LayoutContentBinding(component, view);
        }
        // Any other layout id falls through to here, so DataBindingUtil gets no binding for that
        // layout.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
