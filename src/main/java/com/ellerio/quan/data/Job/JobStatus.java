package com.ellerio.quan.data.Job;

/**
 * Job状态
 */
public class JobStatus {
    /**
     * The jobs' isFailed() and setStatus(int) compare against the literals 0 and 1, so these
     * values must stay in step with them.
     */
    public static final int STATUS_ACTIVATED = 0;
    public static final int STATUS_FAILED = 1;
}
