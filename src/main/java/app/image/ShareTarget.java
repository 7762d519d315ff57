package app.image;

/**
 * A place a link can be shared to, with a thumbnail: the timeline form carries a title only, the
 * chat form a title and a description. Each returns whether the share was handed to the target.
 */
public interface ShareTarget {

    boolean shareWebpage(byte[] content, String title, String link);

    boolean shareWebpageWithDesc(byte[] content, String title, String desc, String link);
}
