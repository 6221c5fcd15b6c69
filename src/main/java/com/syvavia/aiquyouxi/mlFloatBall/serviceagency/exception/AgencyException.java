/*
 * Unchecked exception for the service agency code, built from either a message or a cause.
 */
package com.syvavia.aiquyouxi.mlFloatBall.serviceagency.exception;

public class AgencyException extends RuntimeException {

    public AgencyException(String message) {
        super(message);
    }

    public AgencyException(Throwable cause) {
        super(cause);
    }

}
