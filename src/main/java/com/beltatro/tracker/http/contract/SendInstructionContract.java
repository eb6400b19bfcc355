/*
 * Interfaces for sending an instruction: a SendInstructionRequest goes from presenter to model,
 * and the view gets sendInstruction-prefixed success, error and data-null callbacks plus the
 * inherited onNetError and showWaitView.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.SendInstructionRequest;

public class SendInstructionContract {

    public interface View2 extends BaseContract.BaseView{
        void sendInstructionSuccess(String url, Object o);
        void sendInstructionError(String errorMessage);
        void sendInstructionDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        void sendInstruction(SendInstructionRequest request);
    }

    public interface Model extends BaseContract.Model{
        void sendInstruction(SendInstructionRequest request);
    }

}
