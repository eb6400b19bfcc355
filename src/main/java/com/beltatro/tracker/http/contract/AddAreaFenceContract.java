/*
 * Interfaces for adding an area fence: an AddAreaFenceRequest goes from presenter to model, and
 * the view receives onSuccess with url and payload, onError or onDataNull.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.AddAreaFenceRequest;

public class AddAreaFenceContract {

    public interface Model extends BaseContract.Model{
        void addAreaFence(AddAreaFenceRequest request);
    }

    public interface View2 extends BaseContract.BaseView{
        void onError(String error);
        void onSuccess(String url , Object o);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void addAreaFence(AddAreaFenceRequest request);
    }

}
