package com.ellerio.quan.data.policy;

/**
 * How a group examines people asking to join. This base type is the free policy; a
 * {@link PaidPolicy} asks for a fee.
 */
public class ExaminationPolicy {
}
