/*
 * Deprecated cluster value with a numeric id and a title, made through a fluent builder that
 * accepts any input without validation.
 */
package com.ellerio.quan.data;

@Deprecated
public class Cluster {
    private long mClusterId;
    private String mTitle;

    public static ClusterBuilder builder() {
        return new ClusterBuilder();
    }

    private Cluster(long clusterId, String title) {
        this.mClusterId = clusterId;
        // A null title becomes the empty string only here; setTitle later stores null as given.
        this.mTitle = title == null ? "" : title;
    }

    public long getClusterId() {
        return mClusterId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setClusterId(long clusterId) {
        mClusterId = clusterId;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public static class ClusterBuilder {
        private long clusterId;
        private String title;

        /**
         * Package-private, so code outside this package gets a builder through Cluster.builder().
         */
        ClusterBuilder() {
        }

        public Cluster build() {
            // No validation: an unset id builds a cluster with id 0 and an unset title gives "".
            return new Cluster(this.clusterId, this.title);
        }

        public Cluster.ClusterBuilder clusterId(long clusterId) {
            this.clusterId = clusterId;
            return this;
        }

        public Cluster.ClusterBuilder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            return "Cluster.ClusterBuilder(clusterId=" + this.clusterId + ", title=" + this.title + ")";
        }
    }
}
