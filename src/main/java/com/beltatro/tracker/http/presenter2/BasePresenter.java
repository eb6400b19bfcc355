/*
 * Public model and view fields are left for callers to fill; detachView is empty and leaves view
 * set.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;

public class BasePresenter implements BaseContract.Model{

    public BaseContract.Presenter model;
    public BaseContract.BaseView view;


    @Override
    public void detachView() {

    }
}
