/*
 * Describes the outcome of an operation as a message, an int status and a level string, all fixed
 * at construction. The other response models here hold it as their result field.
 */
package com.prisalin.sdk.android.domain.model;

public class ResultDomain {

    public static final int SUCCESS = 0;
    public static final int FAILED = 1;

    public static final String INFO = "INFO";
    public static final String WARN = "WARN";
    public static final String BLOCKER = "BLOCKER";

    private String message;
    /**
     * The constants give 0 for SUCCESS and 1 for FAILED. The constructor checks nothing, so any
     * other int is kept as given.
     */
    private int status;
    private String level;

    public ResultDomain(String message, int status, String level) {
        this.message = message;
        this.status = status;
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "ResultDomain{" +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", level='" + level + '\'' +
                '}';
    }
}
