package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The outcome of an action for a screen: whether it worked and the message to show when not.
 */
public class ResultMessage implements Serializable {
    private boolean success;
    private String errorMessage;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * The same flag for callers that read it as isSuccess.
     */
    public boolean isSuccess() {
        return success;
    }
}
