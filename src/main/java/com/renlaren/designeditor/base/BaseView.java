package com.renlaren.designeditor.base;

/**
 * Base interface for all our Views.
 */
public interface BaseView<T> {

    /**
     * Links a view to its presenter.
     */
    void setPresenter(T presenter);
}
