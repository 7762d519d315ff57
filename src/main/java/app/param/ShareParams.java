/*
 * Accumulates the result of parsing a share intent: image and file paths in separate lists,
 * optional text, and flags recording why collection stopped. Instances come only from create;
 * collectShareParams adds paths and sets at most one flag, and callers then read the lists and
 * flags.
 */
package app.param;

import java.util.ArrayList;
import java.util.List;

public class ShareParams extends PushParam {

    /**
     * The getters hand out these same lists, so edits made through them change the counts used for
     * limit checks.
     */
    private final List<String> images = new ArrayList<>();

    private final List<String> files = new ArrayList<>();

    /**
     * Starts empty, so getText returns a non-null value unless setText is given null.
     */
    private String text = "";
    private boolean tooLarge;

    private boolean tooManyFiles;
    private boolean tooManyImages;

    private boolean unsupportedType;

    private ShareParams() {

    }

    public static ShareParams create() {
        return new ShareParams();
    }

    public void addFile(String file) {
        files.add(file);
    }

    public void addImage(String image) {
        images.add(image);
    }

    public int getFileCount() {
        return files.size();
    }

    public int getImageCount() {
        return images.size();
    }

    public List<String> getFiles() {
        return files;
    }

    public List<String> getImages() {
        return images;
    }

    public String getText() {
        return text;
    }

    public boolean isTooManyFiles() {
        return tooManyFiles;
    }

    public boolean isTooLarge() {
        return tooLarge;
    }

    public boolean isUnsupportedType() {
        return unsupportedType;
    }

    public boolean isTooManyImages() {
        return tooManyImages;
    }

    public void setTooManyFiles(boolean tooManyFiles) {
        this.tooManyFiles = tooManyFiles;
    }

    public void setTooLarge(boolean tooLarge) {
        this.tooLarge = tooLarge;
    }

    public void setUnsupportedType(boolean unsupportedType) {
        this.unsupportedType = unsupportedType;
    }

    public void setTooManyImages(boolean tooManyImages) {
        this.tooManyImages = tooManyImages;
    }

    public void setText(String text) {
        this.text = text;
    }

}
