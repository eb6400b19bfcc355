package com.beltatro.tracker.http.request;

/**
 * Edits an existing circle fence by id: the add request's fields and the fence id. The serial number
 * is left unset, so it is not sent.
 */
public class ChangeElectronicFenceRequest extends AddElectronicFenceRequest {
    /**
     * 围栏ID
     */
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
