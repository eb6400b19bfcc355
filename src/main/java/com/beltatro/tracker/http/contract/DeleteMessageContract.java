/*
 * Declares the view, model and presenter interfaces for deleting messages. The presenter and the
 * model both accept a DeleteMessageRequest, whose list can name several messages, and the view
 * hears the result through three callbacks.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.DeleteMessageRequest;

public class DeleteMessageContract {
    public interface DeleteMessageView extends BaseContract.BaseView {
        void deleteMessageSuccess(String msg, Object data);
        void deleteMessageError(String msg);
        void deleteMessageDataNull(String msg);
    }
    public interface DeleteMessageModel extends BaseContract.Model {
        void deleteMessage(DeleteMessageRequest request);
    }
    public interface DeleteMessagePresenter extends BaseContract.Presenter {
        void deleteMessage(DeleteMessageRequest request);
    }
}
