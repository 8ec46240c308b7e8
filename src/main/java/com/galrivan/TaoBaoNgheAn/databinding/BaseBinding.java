package com.galrivan.TaoBaoNgheAn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galrivan.TaoBaoNgheAn.model.ProductModel;

/**
 * In place of what the data binding compiler writes in each binding: the view model and its dirty
 * state, which executePendingBindings reads.
 */
public abstract class BaseBinding extends ViewDataBinding {
    protected ProductModel viewModel;
    private boolean dirty;

    BaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    public void setViewModel(ProductModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    // shows the view model's fields
    protected void bindModel(ProductModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if(viewModel != null) {
            bindModel(viewModel);
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
