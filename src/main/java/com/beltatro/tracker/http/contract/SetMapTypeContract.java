/*
 * Interfaces for setting the map type. Since the class extends BaseContract, its Presenter and
 * Model hide the inherited ones, so their extends clauses must name BaseContract explicitly.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.SetMapTypeRequest;

public class SetMapTypeContract extends BaseContract{

    public interface View2 extends BaseContract.BaseView{
        void onError(String error);
        void onSuccess(String url , Object o);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void setMapType(SetMapTypeRequest request);
    }

    public interface Model extends BaseContract.Model{
        void setMapType(SetMapTypeRequest request);
    }

}
