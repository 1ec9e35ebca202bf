/*
 * Presenter contract with two no-argument calls, subscribe and unsubscribe.
 */
package com.renlaren.designeditor.base;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();

}
