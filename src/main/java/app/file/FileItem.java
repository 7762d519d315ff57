/*
 * Holds the data for one file entry: its identifier, owner, name, description, URL, tag and play
 * kind, with the name used as the label.
 */
package app.file;

import com.ellerio.quan.data.identifier.FileIdentifier;

import app.manager.AudioPlayManager;

public class FileItem extends LabeledIcon {

    public FileItem(FileIdentifier identifier,Long ownerId, String name,
                    String description, String url,String tag,AudioPlayManager.PlayInfo kind) {
        // No icon is supplied, so the file name becomes the LabeledIcon label.
        super(null, name);
        this.identifier = identifier;
        this.ownerId = ownerId;
        this.description = description;
        this.url = url;
        this.tag = tag;
        this.kind = kind;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public long getFileId() {
        // Reads the id from identifier, so identifier must not be null here.
        return identifier.getId();
    }

    public FileIdentifier getIdentifier(){
        return identifier;
    }

    public AudioPlayManager.PlayInfo getKind(){
        return kind;
    }

    private FileIdentifier identifier;
    private Long ownerId;
    private String description;
    private String url;
    private String tag;
    private AudioPlayManager.PlayInfo kind;
}
