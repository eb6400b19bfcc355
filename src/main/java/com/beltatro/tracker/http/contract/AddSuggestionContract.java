/*
 * Interfaces for submitting a suggestion. Because the class extends BaseContract, its own
 * Presenter and Model hide the inherited ones, so their extends clauses need the BaseContract
 * qualifier to avoid naming themselves.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.AddSuggestionRequest;

public class AddSuggestionContract extends BaseContract{

    public interface View2 extends BaseContract.BaseView{
        void addSuggestionError(String error);
        void addSuggestionSuccess(String url, Object o);
        void addSuggestionDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void addSuggestion(AddSuggestionRequest request);
    }

    public interface Model extends BaseContract.Model{
        void addSuggestion(AddSuggestionRequest request);
    }

}
