/*
 * Holds an enterprise record (name, registration number, authentication time and an allotted time
 * span) assembled through a nested Builder. Callers fill the Builder with setters, then call
 * build(), which fills defaults before passing itself to the Enterprise constructor. The
 * constructor reads the values back through the Builder's static extract methods. AllottedTime
 * follows the same pattern with its own Builder, which Enterprise.Builder uses to make an
 * all-default span when none was set.
 */
package com.ellerio.quan.data;

public class Enterprise {
    private String mName;
    private String mRegistrationNumber;
    private long mAuthenticationTime;
    private AllottedTime mAllottedTime;

    /**
     * Unboxes the Builder's Long authentication time into a long, so the Builder must have gone
     * through build() (which turns null into 0) or had the time set; name and registration number
     * may still be null.
     */
    public Enterprise(Builder builder) {
        mName = Builder.extractName(builder);
        mAuthenticationTime = Builder.extractAuthenticationTime(builder);
        mRegistrationNumber = Builder.extractRegistrationNumber(builder);
        mAllottedTime = Builder.extractAllottedTime(builder);
    }

    public AllottedTime getAllottedTime() {
        return mAllottedTime;
    }

    public long getAuthenticationTime() {
        return mAuthenticationTime;
    }

    public String getName() {
        return mName;
    }

    public String getRegistrationNumber() {
        return mRegistrationNumber;
    }

    public static class AllottedTime {
        private long mBeginTime;
        private long mEndTime;
        private boolean mLongPeriod;
        
        public AllottedTime(boolean longPeriod, long beginTime, long endTime) {
            mLongPeriod = longPeriod;
            mBeginTime = beginTime;
            mEndTime = endTime;
        }

        public long getBeginTime() {
            return mBeginTime;
        }

        public long getEndTime() {
            return mEndTime;
        }

        public boolean isLongPeriod() {
            return mLongPeriod;
        }
        
        public static class Builder {
            private Boolean mLongPeriod;
            private Long mBeginTime;
            private Long mEndTime;

            public void setBeginTime(Long beginTime) {
                mBeginTime = beginTime;
            }

            public void setEndTime(Long endTime) {
                mEndTime = endTime;
            }

            public void setLongPeriod(Boolean longPeriod) {
                mLongPeriod = longPeriod;
            }

            /**
             * Fills each unset field with a default, so an empty Builder yields a non-long-period
             * span from 0 to 0; the defaults are written back into the Builder, so later builds
             * reuse them.
             */
            public AllottedTime build() {
                if (mLongPeriod == null) {
                    mLongPeriod = false;
                }
                if (mBeginTime == null) {
                    mBeginTime = 0L;
                }
                if (mEndTime == null) {
                    mEndTime = 0L;
                }
                
                return new AllottedTime(mLongPeriod, mBeginTime, mEndTime);
            }
        }
    }

    public static class Builder {
        private String mName;
        private String mRegistrationNumber;
        private Long mAuthenticationTime;
        private AllottedTime mAllottedTime;

        /**
         * Package-level accessors through which the Enterprise constructor reads the Builder's
         * private fields.
         */
        static AllottedTime extractAllottedTime(Builder builder) {
            return builder.mAllottedTime;
        }

        static Long extractAuthenticationTime(Builder builder) {
            return builder.mAuthenticationTime;
        }

        static String extractName(Builder builder) {
            return builder.mName;
        }

        static String extractRegistrationNumber(Builder builder) {
            return builder.mRegistrationNumber;
        }

        public void setAllottedTime(AllottedTime allottedTime) {
            mAllottedTime = allottedTime;
        }

        public void setAuthenticationTime(Long authenticationTime) {
            mAuthenticationTime = authenticationTime;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setRegistrationNumber(String registrationNumber) {
            mRegistrationNumber = registrationNumber;
        }

        /**
         * Defaults a missing authentication time to 0 and a missing allotted time to an
         * all-default AllottedTime before building; values are copied into the new Enterprise, so
         * later setter calls on this Builder do not change it.
         */
        public Enterprise build() {
            if (mAuthenticationTime == null) {
                mAuthenticationTime = 0L;
            }
            if (mAllottedTime == null) {
                mAllottedTime = new AllottedTime.Builder().build();
            }
            
            return new Enterprise(this);
        }
    }
}
