package com.beltatro.tracker.http.response;

import java.io.Serializable;

/**
 * Envelope of every reply from the tracker server: {"status": ..., "message": ..., "result": ...}.
 * Also used raw, in which case result is whatever Gson made of the JSON (map, list, string or
 * number).
 */
public class CommonResponse<T> implements Serializable {

    /**
     * Status code as sent by the server; 0 until set.
     */
    private int status;

    private String message;

    /**
     * Stays null when the reply carries no result.
     */
    private T result;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
