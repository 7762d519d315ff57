/*
 * Defines the two job status codes: activated is 0 and failed is 1.
 */
package com.ellerio.quan.data.Job;

/**
 * Job状态
 */
public class JobStatus {
    public static final int STATUS_ACTIVATED = 0;
    public static final int STATUS_FAILED = 1;
}
